/*
 * Keeps lists of video thumbnails in a 20 MB in-memory LRU and in a disk directory capped at 60
 * MB, keyed by a caller string. Each disk file holds an int count, then for each thumbnail an int
 * length followed by that many JPEG bytes, with length 0 for a missing frame. Loading touches the
 * file's modified time, and trimming deletes the oldest-modified files first, so disk eviction
 * follows last use. Lists with no non-null bitmap are neither stored nor returned.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import gallery.hidepictures.photovault.lockgallery.App
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.security.MessageDigest

object ThumbnailCache {
    private val MAX_CACHE_BYTES = 20 * 1024 * 1024
    private const val MAX_DISK_CACHE_BYTES = 60L * 1024 * 1024
    private val thumbnailCache: LruCache<String, List<Bitmap?>> = object : LruCache<String, List<Bitmap?>>(MAX_CACHE_BYTES) {
        // Weighs each entry by its bitmaps' allocated bytes; the floor of 1 keeps an all-null list
        // from counting as zero size.
        override fun sizeOf(key: String, value: List<Bitmap?>): Int =
            value.sumOf { it?.allocationByteCount ?: 0 }.coerceAtLeast(1)
    }

    /**
     * Null when the app cache dir can't be made into a directory, which turns both load and the
     * disk part of save into no-ops.
     */
    private val cacheDir: File? by lazy {
        runCatching {
            File(App.AppUtils.getAppContext().cacheDir, "video_thumbs").apply { mkdirs() }.takeIf { it.isDirectory }
        }.getOrNull()
    }

    fun loadThumbnails(key: String): List<Bitmap?>? {
        return cacheDir?.let { dir ->
            val file = dir.resolve(cacheFileName(key))
            if (!file.exists()) return null
            // A corrupt or truncated file is deleted, so later loads become a plain cache miss.
            runCatching { readThumbnails(file).also { file.setLastModified(System.currentTimeMillis()) } }
                .onFailure { e -> e.message; file.runCatching { delete() } }
                .getOrNull()
                ?.takeIf { it.any { b -> b != null } }
        }
    }

    fun saveThumbnails(key: String, thumbs: List<Bitmap?>) {
        if (!thumbs.any { it != null }) return
        putMemoryCache(key, thumbs)
        val dir = cacheDir ?: return
        // Writing and trimming share one lock, so concurrent saves don't interleave a write with
        // another save's trim.
        synchronized(diskLock) {
            runCatching {
                writeThumbnails(dir.resolve(cacheFileName(key)), thumbs)
                trimDiskCache(dir)
            }
                .onFailure { e -> e.message }
        }
    }

    private fun putMemoryCache(key: String, thumbs: List<Bitmap?>) {
        if (!thumbs.any { it != null }) return
        thumbnailCache.put(key, thumbs)
    }

    private val diskLock = Any()

    /**
     * MD5 of the key gives 16 bytes, printed as 32 lowercase hex chars plus .thumbs, so any key
     * maps to a fixed-length file name.
     */
    private fun cacheFileName(key: String): String =
        MessageDigest.getInstance("MD5").digest(key.toByteArray())
            .let { bs -> bs.joinToString("") { b -> "%02x".format(b) } } + ".thumbs"

    private fun readThumbnails(file: File): List<Bitmap?> =
        DataInputStream(BufferedInputStream(file.inputStream(), 8192)).use { inp ->
            val count = inp.readInt()
            // Rejects counts outside 1..64, catching a garbage header before a list is allocated
            // for it.
            if (count !in 1..64) error("bad count=$count")
            List(count) {
                val n = inp.readInt()
                if (n <= 0) null else BitmapFactory.decodeByteArray(ByteArray(n).also { inp.readFully(it) }, 0, n)
            }
        }

    private fun writeThumbnails(file: File, thumbs: List<Bitmap?>) {
        DataOutputStream(BufferedOutputStream(file.outputStream(), 8192)).use { out ->
            out.writeInt(thumbs.size)
            thumbs.forEach { bmp ->
                if (bmp == null) { out.writeInt(0); return@forEach }
                ByteArrayOutputStream().use { bos ->
                    bmp.compress(Bitmap.CompressFormat.JPEG, 82, bos)
                    val bytes = bos.toByteArray()
                    out.writeInt(bytes.size); out.write(bytes)
                }
            }
        }
    }

    private fun trimDiskCache(dir: File) {
        val files = dir.listFiles()?.filter { it.isFile } ?: return
        var totalBytes = files.sumOf { it.length() }
        if (totalBytes <= MAX_DISK_CACHE_BYTES) return
        // Example: 70 MB in total, with the oldest files at 4 MB and 8 MB; deleting both brings
        // the total to 58 MB and the rest are kept. A failed delete doesn't reduce the total.
        files.sortedBy { it.lastModified() }.forEach { f ->
            if (totalBytes <= MAX_DISK_CACHE_BYTES) return@forEach
            val length = f.length()
            if (f.delete()) totalBytes -= length
        }
    }
}
