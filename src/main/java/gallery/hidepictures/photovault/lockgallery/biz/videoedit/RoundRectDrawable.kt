/*
 * Draws a rounded rectangle over its bounds, with a corner radius of half the bounds width. The
 * intrinsic size reports the constructor width and height, not the bounds.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

class RoundRectDrawable(val paint: Paint, val width: Int, val height: Int) : Drawable() {
    override fun draw(canvas: Canvas) {
        val b = bounds
        // Radius is half the width, so 40x40 bounds give a circle and 40x100 bounds a capsule with
        // round ends.
        val r = b.width() / 2f
        canvas.drawRoundRect(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat(), r, r, paint)
    }

    override fun setAlpha(alpha: Int) {
        // The change applies to the passed-in paint, so anything else drawing with that paint is
        // affected as well.
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        // Always reports translucent, whatever the paint's alpha is.
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }
}
