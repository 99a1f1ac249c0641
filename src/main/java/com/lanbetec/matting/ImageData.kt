package com.lanbetec.matting

import android.graphics.Bitmap
import android.graphics.Color

/**
 * A single-channel image that the native matting code fills: [width] x [height] bytes of [data],
 * row by row, each the mask's coverage (0 = background, 255 = subject).
 */
class ImageData {
    @JvmField
    var width: Int = 0

    @JvmField
    var height: Int = 0

    @JvmField
    var data: ByteArray? = null

    /** The mask as a bitmap: white, with the coverage as alpha. */
    fun convertToBitmap(): Bitmap {
        val w = width.coerceAtLeast(1)
        val h = height.coerceAtLeast(1)
        val bytes = data
        val pixels = IntArray(w * h)
        if (bytes != null) {
            val n = minOf(pixels.size, bytes.size)
            for (i in 0 until n) {
                val alpha = bytes[i].toInt() and 0xFF
                pixels[i] = Color.argb(alpha, 255, 255, 255)
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
    }
}
