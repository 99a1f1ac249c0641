package gallery.hidepictures.photovault.lockgallery.media.helpers

import android.content.Context
import phone.cleaner.cache.junk.utils.JunkFolderPaths
import java.io.File

/**
 * Holds the storage roots the junk scan walks. Roots are added once they are known (the internal
 * storage, an SD card); while none was added, the readable storage volumes are used.
 */
class CleanScanHelper(context: Context) {

    private val context: Context = context.applicationContext ?: context

    /** The roots to walk, see [getScanPaths]. */
    fun getScanPaths(): List<String> = getScanPaths(context)

    companion object {
        private val scanPaths = LinkedHashSet<String>()

        /** Adds a root to walk; an empty path or one already added is ignored. */
        @JvmStatic
        fun addScanPath(path: String) {
            val root = path.trimEnd(File.separatorChar)
            if (root.isEmpty()) return
            synchronized(scanPaths) { scanPaths.add(root) }
        }

        /** The added roots in the order they came, or the storage volumes when none was added. */
        @JvmStatic
        fun getScanPaths(context: Context): List<String> {
            val added = synchronized(scanPaths) { scanPaths.toList() }
            return if (added.isNotEmpty()) added else JunkFolderPaths.getPaths(context)
        }
    }
}
