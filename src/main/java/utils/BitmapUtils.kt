package utils

import android.graphics.Bitmap

/** Bitmap helpers of the image editor. */
object BitmapUtils {

    /**
     * A new mutable bitmap of [width] x [height] in [config]. A side of 0 or less (a view that is
     * not laid out yet) is taken as 1, since Android refuses empty bitmaps. When memory runs out
     * the collector runs once and the allocation is tried again.
     */
    @JvmStatic
    fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        val w = width.coerceAtLeast(1)
        val h = height.coerceAtLeast(1)
        return try {
            Bitmap.createBitmap(w, h, config)
        } catch (e: OutOfMemoryError) {
            System.gc()
            Bitmap.createBitmap(w, h, config)
        }
    }
}
