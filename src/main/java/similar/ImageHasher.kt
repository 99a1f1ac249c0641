package similar

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color

/**
 * The perceptual hash of the similar-photo scan (an average hash): the image, shrunk to 8 x 8
 * pixels and turned grey, gives one value per pixel, 1 when it is at least as bright as the mean
 * and 0 otherwise. Alike photos give hashes that differ in few places.
 */
object ImageHasher {
    private const val SIZE = 8

    /** The 64 hash values of the image at [path], null when it cannot be decoded. */
    @JvmStatic
    fun computeHash(path: String): IntArray? {
        val bitmap = try {
            decodeSmall(path)
        } catch (e: OutOfMemoryError) {
            null
        } ?: return null
        val scaled = Bitmap.createScaledBitmap(bitmap, SIZE, SIZE, true)
        try {
            val gray = IntArray(SIZE * SIZE)
            for (y in 0 until SIZE) {
                for (x in 0 until SIZE) {
                    val c = scaled.getPixel(x, y)
                    gray[y * SIZE + x] = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000
                }
            }
            val mean = gray.average()
            return IntArray(SIZE * SIZE) { if (gray[it] >= mean) 1 else 0 }
        } finally {
            if (scaled !== bitmap) scaled.recycle()
            bitmap.recycle()
        }
    }

    /** Decodes [path] at a power-of-two reduction that keeps both sides at 64 pixels or more. */
    private fun decodeSmall(path: String): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (bounds.outWidth / (sample * 2) >= 64 && bounds.outHeight / (sample * 2) >= 64) {
            sample *= 2
        }
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }
}
