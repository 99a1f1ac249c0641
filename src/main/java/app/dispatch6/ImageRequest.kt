package app.dispatch6

import android.graphics.BitmapFactory
import android.util.Log
import java.io.InputStream

/**
 * One ad image fetch: [result] gets the decoded bitmap (in [Result.data]), the HTTP code, and on
 * failure success false with a message. [loadIntoCache] is the path taken when a disk cache is
 * open: the body is stored first and the bitmap decoded from the stored file.
 */
class ImageRequest {
    val result = Result()

    class Result {
        var data: Any? = null
        var responseCode: Int = -1
        var success: Boolean = true
        var errorMessage: String? = null
    }

    fun loadIntoCache(diskCache: DiskCache, input: InputStream, url: String) {
        val file = diskCache.save(input, url, ".img")
        if (file == null) {
            result.success = false
            result.errorMessage = "Unable to save image to disk cache"
            Log.d(TAG, "HttpImageRequest: " + result.errorMessage + " - " + url)
            return
        }
        result.data = try {
            BitmapFactory.decodeFile(file.absolutePath)
        } catch (error: OutOfMemoryError) {
            // One retry at half width and height, as for a cached file.
            System.gc()
            try {
                BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = 2 })
            } catch (secondError: OutOfMemoryError) {
                null
            }
        }
        if (result.data == null) {
            result.success = false
            result.errorMessage = "Unable to decode image - $url"
        }
    }

    private companion object {
        const val TAG = "HttpImageRequest"
    }
}
