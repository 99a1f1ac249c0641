/*
 * Paints a horizontal progress bar with fully rounded ends: a track in the given colour, and over
 * it a fill in a fixed colour whose width follows the drawable level. onLevelChange turns
 * Android's 0..10000 level into a fraction, stores it in level and invalidates. draw then reads
 * that fraction together with the bounds. paint and rect are reused across draws, so draw creates
 * no objects.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import math.MathUtils

class LevelProgressDrawable constructor(color: Int) : Drawable() {
    val color: Int = color
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { setStyle(Paint.Style.FILL) }
    val rect = RectF();
    val blue = -16745729;
    /**
     * Holds a fraction from 0 to 1. Writing this public field directly does not call
     * invalidateSelf, so the bar is not redrawn until something else invalidates it.
     */
    @JvmField
    var level = 0.0f;

    /**
     * Draws the rounded track in [color] and, over it, the filled part for the current level.
     */
    override fun draw(canvas: Canvas) {
        val bounds = getBounds()
        // Empty bounds draw nothing at all.
        if (bounds.width() <= 0 || bounds.height() <= 0) return
        // A radius of half the height makes both ends semicircular.
        val radius = bounds.height() / 2.0f
        paint.setColor(color)
        rect.set(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat());
        canvas.drawRoundRect(rect, radius, radius, paint)
        // At level 0 only the track is drawn.
        if (level > 0.0f) {
            // The fill width comes from MathUtils.scaledWidth of width times level and the height,
            // and clampToRight keeps the right edge inside the bounds. For example, bounds 200
            // wide at level 0.25 pass 50 to scaledWidth.
            val innerWidth = MathUtils.scaledWidth(bounds.width() * level, bounds.height())
            paint.setColor(blue)
            rect.set(bounds.left.toFloat(), bounds.top.toFloat(), MathUtils.clampToRight(
                    bounds.left + innerWidth, bounds.right), bounds.bottom.toFloat())
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }

    /**
     * Maps the drawable level (0..10000) to a fraction between 0 and 1.
     */
    override fun onLevelChange(level: Int): Boolean {
        // For example, 2500 becomes 0.25, and 12000 is clamped to 10000 and becomes 1.0.
        val newlevel = MathUtils.clamp(level, 0, 10_000).toFloat() / 10_000.0f;
        // Nothing to redraw when the fraction is unchanged.
        if (newlevel == this.level) return false
        this.level = newlevel
        invalidateSelf()
        return true;
    }

    /**
     * Track and fill share one Paint, so alpha and the colour filter apply to both.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha;
    }

    override fun setColorFilter(cf: ColorFilter?) {
        paint.colorFilter = cf
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT;
    }


}
