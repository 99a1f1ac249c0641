package bitmaputil

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Decodes image files at a reduced size. */
object ImageDecoder {
    /**
     * The image at [path], sampled down by a power of two so that it still covers
     * [reqWidth] x [reqHeight]; null when the file cannot be decoded.
     */
    @JvmStatic
    fun decodeSampled(reqWidth: Int, reqHeight: Int, path: String): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        if (reqWidth > 0 && reqHeight > 0) {
            while (bounds.outWidth / (sample * 2) >= reqWidth && bounds.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2
            }
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return BitmapFactory.decodeFile(path, options)
    }
}
