/*
 * Custom view that only draws a rounded-rectangle border over its bounds; CardGalleryView sets its
 * width on each scale update from the card's distance to the centre.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import gallery.hidepictures.photovault.lockgallery.R

class DynamicStrokeView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.app_size_1).toFloat()
    }

    private val cornerRadius =
        context.resources.getDimensionPixelSize(R.dimen.app_space_32).toFloat()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制圆角描边边框（向内偏移半个描边宽度）
        val strokeOffset = strokePaint.strokeWidth / 2
        canvas.drawRoundRect(
            strokeOffset,
            strokeOffset,
            width - strokeOffset,
            height - strokeOffset,
            cornerRadius,
            cornerRadius,
            strokePaint
        )
    }

    fun setStrokeColor(color: Int) {
        strokePaint.color = color
        invalidate()
    }

    fun setStrokeWidthDp(width: Float) {
        // 宽度过小时隐藏描边
        strokePaint.apply {
            // Widths of 0.1 or less give a zero-width transparent stroke; larger widths restore
            // white, replacing any color set through setStrokeColor.
            if (width <= 0.1f) {
                strokeWidth = 0f
                color = Color.TRANSPARENT
            } else {
                strokeWidth = width
                color = Color.WHITE
            }
        }

        invalidate()
    }
}
