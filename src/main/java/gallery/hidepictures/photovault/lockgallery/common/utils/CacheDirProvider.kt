package gallery.hidepictures.photovault.lockgallery.common.utils

import android.content.Context
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * The cache folder of the cleaner: it holds the files the cleaner keeps while it works, and is
 * made on first use.
 */
class CacheDirProvider(context: Context) {
    /** The cleaner's cache folder, "clean" under the app's cache folder. */
    val dir: File = getOrCreate(File(context.cacheDir, "clean"))

    /** The file of that name in the cache folder. */
    fun file(name: String): File = File(dir, name)

    /** Deletes everything in the cache folder, keeping the folder. */
    fun clear() {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** A scan of folder dir: each child's modification time, and their total size and count. */
    class CacheFolder(@JvmField val dir: File) {
        @JvmField
        val fileTimes = HashMap<File, Long>()

        @JvmField
        val totalSize = AtomicInteger()

        @JvmField
        val fileCount = AtomicInteger()
    }

    companion object {
        /** The folder, made (with its parents) when it does not exist. */
        @JvmStatic
        fun getOrCreate(dir: File): File {
            if (!dir.exists()) dir.mkdirs()
            return dir
        }
    }
}
