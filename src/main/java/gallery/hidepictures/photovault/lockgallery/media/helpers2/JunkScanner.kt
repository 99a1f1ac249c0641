package gallery.hidepictures.photovault.lockgallery.media.helpers2

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.media.helpers.CleanScanHelper
import phone.cleaner.cache.junk.utils.FileSizes
import phone.cleaner.cache.junk.utils.JunkFileUtils
import java.io.File

/**
 * Sums the junk on the roots of [CleanScanHelper] in one pass on the calling thread (the clean
 * reminder runs it off the main thread): app caches under Android/data, stray log and temp files,
 * installer files (.apk) and empty folders.
 */
class JunkScanner(context: Context) {

    private val context: Context = context.applicationContext ?: context

    /** What one scan found; sizes in bytes. Empty folders hold no bytes and are only counted. */
    class Result(
        val cacheSize: Long,
        val tempSize: Long,
        val apkSize: Long,
        val emptyFolders: List<String>
    ) {
        val totalSize: Long get() = cacheSize + tempSize + apkSize
    }

    private var cacheSize = 0L
    private var tempSize = 0L
    private var apkSize = 0L
    private val emptyFolders = ArrayList<String>()

    fun scan(): Result {
        cacheSize = 0L
        tempSize = 0L
        apkSize = 0L
        emptyFolders.clear()
        for (path in CleanScanHelper.getScanPaths(context)) {
            val root = File(path)
            if (!root.isDirectory || !root.canRead()) continue
            scanAppCaches(root)
            val children = root.listFiles() ?: continue
            for (child in children) {
                // The top Android folder belongs to the apps; its caches are counted above.
                if (child.isDirectory && child.name.equals("Android", ignoreCase = true)) continue
                walk(child, 1)
            }
        }
        return Result(cacheSize, tempSize, apkSize, ArrayList(emptyFolders))
    }

    /** Adds the size of every Android/data/PACKAGE/cache folder that can be read. */
    private fun scanAppCaches(root: File) {
        val packages = File(root, "Android/data").listFiles() ?: return
        for (pkg in packages) {
            if (!pkg.isDirectory || JunkFileUtils.isSkipped(pkg)) continue
            val cache = File(pkg, "cache")
            if (cache.isDirectory) cacheSize += FileSizes.sizeOf(cache)
        }
    }

    private fun walk(file: File, depth: Int) {
        if (JunkFileUtils.isSkipped(file)) return
        if (file.isFile) {
            val name = file.name
            when {
                name.endsWith(".apk") -> apkSize += file.length()
                name.endsWith(".log") || name.endsWith(".tmp") || name.endsWith(".xlog") ->
                    tempSize += file.length()
            }
            return
        }
        if (!file.isDirectory) return
        val children = file.listFiles() ?: return
        if (children.isEmpty()) {
            emptyFolders.add(file.absolutePath)
            return
        }
        // Hidden folders are left alone, and the walk stops four levels below the root.
        if (depth >= MAX_DEPTH || file.name.startsWith(".")) return
        for (child in children) walk(child, depth + 1)
    }

    private companion object {
        const val MAX_DEPTH = 4
    }
}
