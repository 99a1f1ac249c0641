/*
 * Draws its image only while drawType is 0 and drawAround is true, and not at all unless visible.
 * Setting either property forces a redraw, and drawType also leaves the view enabled only at 0.
 */
package app.dispatch

import android.content.Context
import android.graphics.Canvas
import androidx.appcompat.widget.AppCompatImageView

class AroundImageView(context: Context) : AppCompatImageView(context, null) {
    var drawType = 0
        set(value) {
            field = value
            isEnabled = value == 0
            invalidate()
        }
    var drawAround: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        if (visibility != VISIBLE) {
            return
        }
        if (drawAround && drawType == 0) {
            super.onDraw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setRealShow(show: Boolean) {}
}
