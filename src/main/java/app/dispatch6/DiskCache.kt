package app.dispatch6

import android.content.Context
import android.util.Log
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest

/**
 * The ad images' file cache, a folder under the app's cache dir. Each entry is named from the MD5
 * of its URL plus an extension, so one URL always maps to one file. [ensureReady] makes the folder
 * again if it was cleared and, at most once a minute, drops entries older than a week and then
 * the oldest ones beyond [MAX_FILES].
 */
class DiskCache private constructor(private val dir: File) {
    private var lastCheck = 0L

    fun ensureReady() {
        if (!dir.exists() && !dir.mkdirs()) {
            Log.d(TAG, "DiskCache: unable to create cache dir " + dir.path)
            return
        }
        val now = System.currentTimeMillis()
        if (now - lastCheck < CHECK_INTERVAL_MS) {
            return
        }
        lastCheck = now
        val files = dir.listFiles() ?: return
        val kept = ArrayList<File>()
        for (file in files) {
            if (file.isFile && now - file.lastModified() > MAX_AGE_MS) {
                if (file.delete()) {
                    Log.d(TAG, "DiskCache: removed expired file " + file.path)
                }
            } else if (file.isFile) {
                kept.add(file)
            }
        }
        if (kept.size > MAX_FILES) {
            kept.sortBy { it.lastModified() }
            for (i in 0 until kept.size - MAX_FILES) {
                kept[i].delete()
            }
        }
    }

    /** The name Java callers use for [ensureReady]. */
    fun trim() = ensureReady()

    /** Where the entry of [url] lies; the file need not exist. */
    fun getFile(url: String, extension: String): File = File(dir, md5(url) + extension)

    /**
     * Copies [input] into the entry of [url] and closes it. A partial file is deleted when the
     * copy fails, so a later lookup never finds a truncated image; null is returned then.
     */
    @Synchronized
    fun save(input: InputStream, url: String, extension: String): File? {
        ensureReady()
        val file = getFile(url, extension)
        return try {
            BufferedInputStream(input, 8192).use { source ->
                FileOutputStream(file).use { out -> source.copyTo(out, 8192) }
            }
            Log.d(TAG, "DiskCache: Save file - " + file.path)
            file
        } catch (error: Throwable) {
            Log.e(TAG, "DiskCache: exception - $error")
            file.delete()
            null
        }
    }

    companion object {
        private const val TAG = "DiskCache"
        private const val DIR_NAME = "mytargetcache"
        private const val CHECK_INTERVAL_MS = 60_000L
        private const val MAX_AGE_MS = 7L * 24 * 60 * 60 * 1000
        private const val MAX_FILES = 100

        private var instance: DiskCache? = null

        /** The one cache of the process, or null when its folder cannot be made. */
        @JvmStatic
        @Synchronized
        fun open(context: Context): DiskCache? {
            instance?.let { return it }
            return try {
                val dir = File(context.cacheDir, DIR_NAME)
                if (dir.exists() || dir.mkdirs()) DiskCache(dir).also { instance = it } else null
            } catch (error: Throwable) {
                Log.e(TAG, "DiskCache: unable to open - $error")
                null
            }
        }

        private fun md5(text: String): String {
            val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray())
            return digest.joinToString("") { "%02x".format(it) }
        }
    }
}
