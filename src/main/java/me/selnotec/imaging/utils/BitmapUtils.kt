package me.selnotec.imaging.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

/**
 * Bitmap helpers of the editor that survive a short memory squeeze: each allocation that fails
 * with [OutOfMemoryError] is tried again after asking for a collection.
 */
object BitmapUtils {

    private const val TAG = "BitmapUtils"

    /**
     * Runs [block] up to [times] times until it gives a bitmap. An attempt that throws (an
     * [OutOfMemoryError] included) or gives null counts as failed; null when all failed.
     */
    @JvmStatic
    fun runWithRetry(times: Int, block: () -> Bitmap?): Bitmap? {
        val attempts = if (times < 1) 1 else times
        for (attempt in 1..attempts) {
            try {
                val bitmap = block()
                if (bitmap != null) return bitmap
            } catch (e: OutOfMemoryError) {
                Log.w(TAG, "attempt $attempt of $attempts ran out of memory")
                System.gc()
            } catch (e: Exception) {
                Log.w(TAG, "attempt $attempt of $attempts failed", e)
            }
        }
        return null
    }

    /** Decodes [data] with [options]; null for no data or data that is no image. */
    @JvmStatic
    fun decodeBitmap(data: ByteArray?, options: BitmapFactory.Options?): Bitmap? {
        if (data == null || data.isEmpty()) return null
        return runWithRetry(2) { BitmapFactory.decodeByteArray(data, 0, data.size, options) }
    }

    /** A new bitmap of the size (at least 1 x 1); null when it cannot be allocated. */
    @JvmStatic
    fun create(width: Int, height: Int, config: Bitmap.Config): Bitmap? {
        val w = if (width < 1) 1 else width
        val h = if (height < 1) 1 else height
        return runWithRetry(2) { Bitmap.createBitmap(w, h, config) }
    }
}
