/*
 * Draws three dots in a row across the view, with the dot at currentDot drawn larger. The ticker
 * runnable moves that highlight to the next dot every 200 ms and requests a redraw, and it keeps
 * reposting itself only while animating is true.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import gallery.hidepictures.photovault.lockgallery.R
import app.display.DisplayUtils

class LoadingDotsView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val dotCount = 3
    private val radius = DisplayUtils.dpToPx(context, 2f)
    private val gap = DisplayUtils.dpToPx(context, 3f)
    private var currentDot = 0
    private var animating = false
    private val activeScale = 1.5f

    private val paint = Paint().apply {
        color = context.resources.getColor(R.color.c90a0bb)
        isAntiAlias = true
    }

    // Advances the highlighted dot and reschedules itself while animating
    private val ticker = object : Runnable {
        override fun run() {
            // The index wraps through 0, 1, 2 and back to 0.
            currentDot = (currentDot + 1) % dotCount
            invalidate()
            if (animating) postDelayed(this, 200)
        }
    }


    override fun onDraw(canvas: Canvas) {
        val cy = height / 2f
        // The row's width is three diameters plus two gaps. For example, a radius of 6 px and a
        // gap of 9 px give 36 + 18 = 54 px.
        val totalWidth = dotCount * radius * 2 + (dotCount - 1) * gap
        var cx = (width - totalWidth) / 2f
        for (i in 0 until dotCount) {
            // The highlighted dot uses 1.5 times the base radius; a radius of 6 px becomes 9 px.
            val r = if (i == currentDot) radius * activeScale else radius.toFloat()
            canvas.drawCircle(cx, cy, r, paint)
            // Each step moves right by one base diameter plus the gap, whatever size the current
            // dot was drawn at.
            cx += radius * 2 + gap
        }
    }
}
