/*
 * Draws a pill-shaped button with three layers: an outer rounded rectangle filled with a
 * horizontal startColor to endColor gradient, an inner rounded rectangle in the solid accent
 * color, and the label text centred on top. onMeasure derives every bound from the measured size
 * and onDraw reads those bounds, so drawing relies on a measure pass having run first. The setters
 * only store values, and the changes appear on the next draw.
 */
package jallavan.cleaner.framework.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import gallery.hidepictures.photovault.lockgallery.R
import kotlin.math.abs

class WaterRippleButton : View {
    private var startColor : Int
    private var endColor : Int
    private val accentColor: Int

    private var viewWidth: Float = 0f
    private var viewHeight: Float = 0f
    private var innerWidth: Float = 0f
    private var innerHeight: Float = 0f
    private var innerTop: Float = 0f
    private var innerLeft: Float = 0f
    private var outerLeft: Float = 0f
    private var outerTop: Float = 0f
    private var outerRight: Float = 0f
    private var outerBottom: Float = 0f

    private val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var animator: ValueAnimator? = null
    private var text = ""

    /**
     * Both gradient ends start from the same color resource, so the outer fill looks uniform until
     * setStartColor or setEndColor changes one of them.
     */
    constructor(
            context: Context,
            attrs: AttributeSet?)
        : super(context, attrs, DEFAULT_STYLE) {

        startColor = context.resources.getColor(R.color.c4d226af8)
        endColor = context.resources.getColor(R.color.c4d226af8)

        accentColor = context.resources.getColor(R.color.c226AF8)

        textPaint.color = Color.WHITE
        textPaint.textSize = dpToPx(16f).toFloat()
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; for example, 45 dp at density 1.5
     * gives 67.5 + 0.5 = 68 px.
     */
    fun dpToPx(dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun getText(): String {
        return text
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Listeners are removed before end() and cancel(), so no end or cancel callback is
        // delivered. Any exception during this teardown is swallowed.
        try {
            animator?.let {
                it.removeAllUpdateListeners()
                it.removeAllListeners()
                it.end()
                it.cancel()
                animator = null
            }
        } catch (t: Throwable) {
            // ignore
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The gradient runs along the full view width, from startColor at x = 0 to endColor at the
        // right edge.
        val shader1 = LinearGradient(
            0f, 0f, width.toFloat(), 0f,
            intArrayOf(startColor, endColor),
            null, Shader.TileMode.CLAMP
        )
        outerPaint.shader = shader1

        val outCleanRect = RectF(outerLeft, outerTop, outerRight, outerBottom)
        // The corner radius is 45 dp on both axes.
        canvas.drawRoundRect(outCleanRect, dpToPx(45f).toFloat(), dpToPx(45f).toFloat(), outerPaint)

        val shader2 = LinearGradient(
            0f, 0f, width.toFloat(), 0f,
            intArrayOf(accentColor, accentColor),
            null, Shader.TileMode.CLAMP
        )
        innerPaint.shader = shader2
        val cleanRect = RectF(
            0f + innerLeft, 0f + innerTop,
            innerWidth + innerLeft, innerHeight + innerTop
        )
        canvas.drawRoundRect(
            cleanRect,
            dpToPx(45f).toFloat(), dpToPx(45f).toFloat(), innerPaint
        )

        // Shrink the text until it fits inside the inner button
        while (textPaint.textSize > 1f && textPaint.measureText(text) > innerWidth - 30) {
            // The reduced size stays stored on textPaint, so later shorter text keeps the smaller
            // size until setTextSize is called again.
            textPaint.textSize = textPaint.textSize - 1
        }

        val textWidth = textPaint.measureText(text)
        val xOffset = (viewWidth - textWidth)
        val fontMetrics = textPaint.fontMetrics
        val textTop = viewHeight / 2f
        // Placing the baseline half of (ascent magnitude minus descent) below the centre centres
        // the glyphs vertically. For example, a height of 100, ascent of -40 and descent of 10
        // give 50 + 15 = 65.
        val yOffset = textTop + (abs(fontMetrics.ascent) - fontMetrics.descent) / 2f
        // Halving the leftover width centres the text within the full view width.
        canvas.drawText(text, xOffset / 2, yOffset, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = this.measuredWidth.toFloat()
        viewHeight = this.measuredHeight.toFloat()
        // Each inner dimension is 40 dp smaller than the view. At density 2, a 600×200 view gives
        // an inner size of 520×120.
        innerWidth = viewWidth - dpToPx(40f)
        innerHeight = viewHeight - dpToPx(40f)
        // Both offsets use half the vertical difference: (200 - 120) / 2 = 40 in the example
        // above.
        innerLeft =
            (viewHeight - innerHeight) / 2
        innerTop =
            (viewHeight - innerHeight) / 2
        // The outer bounds use the same offsets and sizes, so in the example they come out as 40,
        // 40, 560, 160, the same as the inner rectangle.
        outerLeft = 0f + (viewHeight - innerHeight) / 2
        outerTop = 0f + (viewHeight - innerHeight) / 2
        outerRight = innerWidth + ((viewHeight - innerHeight) / 2)
        outerBottom = innerHeight + ((viewHeight - innerHeight) / 2)
    }

    fun setEndColor(color: Int) {
        // The argument is a color resource id, resolved here.
        endColor = resources.getColor(color)
    }

    fun setStartColor(color: Int) {
        startColor = resources.getColor(color)
    }

    fun setText(text: String) {
        this.text = text
    }

    fun setTextColor(color: Int) {
        textPaint.color = context.resources.getColor(color)
    }

    fun setTextSize(size: Float) {
        // The size is given in dp and stored in pixels.
        textPaint.textSize = dpToPx(size).toFloat()
    }

    fun setTextTypeFace(typeface: Typeface) {
        textPaint.typeface = typeface
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
