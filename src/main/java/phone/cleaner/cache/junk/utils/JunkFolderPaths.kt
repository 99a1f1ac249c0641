package phone.cleaner.cache.junk.utils

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * The storage roots that the junk scanners walk: every mounted volume that can be read (the
 * internal shared storage first), e.g. /storage/emulated/0 and an SD card.
 */
object JunkFolderPaths {

    @JvmStatic
    fun getRootPaths(context: Context): List<String> {
        val roots = LinkedHashSet<String>()
        try {
            @Suppress("DEPRECATION")
            val primary = Environment.getExternalStorageDirectory()
            if (primary != null) roots.add(primary.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            roots.addAll(StorageVolumeUtils.getVolumePaths(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return roots.filter { path ->
            val dir = File(path)
            dir.isDirectory && dir.canRead()
        }
    }

    /** The roots to scan, without a trailing separator. */
    @JvmStatic
    fun getPaths(context: Context): List<String> =
        getRootPaths(context).map { it.trimEnd(File.separatorChar) }.distinct()
}
