package graphics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Bitmap helpers for backgrounds made from a picture.
 */
object BitmapUtils {

    /**
     * Draws [drawable] at [width] pixels wide (its height kept in proportion), shrunk by
     * [sampling], and blurs it with [radius] (three box passes each way, close to a Gaussian blur).
     * The small bitmap is returned; a view scales it back up.
     */
    @JvmStatic
    fun blur(drawable: Drawable, width: Int, radius: Int, sampling: Int): Bitmap {
        val step = max(1, sampling)
        val srcW = max(1, if (width > 0) width else drawable.intrinsicWidth)
        val srcH = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            max(1, (srcW.toFloat() * drawable.intrinsicHeight / drawable.intrinsicWidth).roundToInt())
        } else {
            srcW
        }
        val w = max(1, srcW / step)
        val h = max(1, srcH / step)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val oldBounds = drawable.copyBounds()
        drawable.setBounds(0, 0, w, h)
        drawable.draw(canvas)
        drawable.bounds = oldBounds
        if (radius < 1) return bitmap

        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val tmp = IntArray(w * h)
        repeat(3) {
            boxBlur(pixels, tmp, w, h, radius, horizontal = true)
            boxBlur(tmp, pixels, w, h, radius, horizontal = false)
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
        return bitmap
    }

    /** One box pass of [radius] along rows or columns, from [src] into [dst], channel by channel. */
    private fun boxBlur(src: IntArray, dst: IntArray, w: Int, h: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        val div = radius * 2 + 1
        for (line in 0 until lines) {
            var a = 0; var r = 0; var g = 0; var b = 0
            fun index(i: Int): Int {
                val c = i.coerceIn(0, len - 1)
                return if (horizontal) line * w + c else c * w + line
            }
            for (i in -radius..radius) {
                val p = src[index(i)]
                a += p ushr 24; r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
            }
            for (i in 0 until len) {
                dst[index(i)] = ((a / div) shl 24) or ((r / div) shl 16) or ((g / div) shl 8) or (b / div)
                val out = src[index(i - radius)]
                val inn = src[index(i + radius + 1)]
                a += (inn ushr 24) - (out ushr 24)
                r += ((inn shr 16) and 0xFF) - ((out shr 16) and 0xFF)
                g += ((inn shr 8) and 0xFF) - ((out shr 8) and 0xFF)
                b += (inn and 0xFF) - (out and 0xFF)
            }
        }
    }
}
