package gallery.hidepictures.photovault.lockgallery.common.utils

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * The cache folder of the cleaner: it holds the files the cleaner keeps while it works, and is
 * made on first use.
 */
class CacheDirProvider(context: Context) {
    /** The cleaner's cache folder, "clean" under the app's cache folder. */
    val dir: File = getOrCreate(File(context.cacheDir, "clean"))

    /** The file of that name in the cache folder. */
    fun file(name: String): File = File(dir, name)

    /** The use times, size and count of the files in the cache folder. */
    val cacheFolder = CacheFolder(dir)

    /** The file that holds the entry of [key]: its hash code is the file name. */
    private fun entryFile(key: String): File = File(dir, key.hashCode().toString())

    /** The JSON stored under [key], null when there is none or it cannot be read. */
    fun load(key: String): JSONObject? {
        val file = entryFile(key)
        if (!file.exists()) return null
        return try {
            val json = JSONObject(file.readText())
            val now = System.currentTimeMillis()
            file.setLastModified(now)
            cacheFolder.lastUsageDates[file] = now
            json
        } catch (e: JSONException) {
            null
        } catch (e: java.io.IOException) {
            null
        }
    }

    /** Stores [json] under [key], replacing what was there. */
    fun save(key: String, json: JSONObject) {
        val file = entryFile(key)
        val oldSize = if (file.exists()) file.length() else -1L
        file.writeText(json.toString())
        val now = System.currentTimeMillis()
        file.setLastModified(now)
        cacheFolder.lastUsageDates[file] = now
        if (oldSize < 0) cacheFolder.fileCount.incrementAndGet()
        cacheFolder.totalSize.addAndGet(file.length() - maxOf(oldSize, 0L))
    }

    /** Deletes everything in the cache folder, keeping the folder. */
    fun clear() {
        dir.listFiles()?.forEach { it.deleteRecursively() }
        cacheFolder.lastUsageDates.clear()
        cacheFolder.totalSize.set(0)
        cacheFolder.fileCount.set(0)
    }

    /** A scan of folder dir: each child's modification time, and their total size and count. */
    class CacheFolder(@JvmField val dir: File) {
        @JvmField
        val lastUsageDates: MutableMap<File, Long> = java.util.Collections.synchronizedMap(HashMap())

        @JvmField
        val totalSize = AtomicLong()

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
