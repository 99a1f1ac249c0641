/*
 * Draws a pill-shaped button with three layers: a solid fill inset by a small margin, a gradient
 * ring behind it, and one line of centered text. The ring can grow out to the view edges while it
 * fades. onMeasure derives the inner track and its inset from the measured size, then parks the
 * ripple rectangle on the track so the fill hides it. startRipple animates the shared ripple
 * fields and gradient alpha, and onDraw reads them on each frame. resetAnimation, also run on
 * detach, stops the animator and puts the ripple back.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import gallery.hidepictures.photovault.lockgallery.R
import np.NPFog

class WaterRippleButtonForPinSet(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {
    private val startColor: Int
    private val endColor: Int
    private val fillColor: Int
    private var viewWidth: Float = 0f
    private var viewHeight: Float = 0f
    /**
     * The track is the inner filled pill: the measured size minus four_dp on each axis.
     */
    var trackWidth: Float = 0f
    var trackHeight: Float = 0f
    /**
     * Inset of the track from the view edges, half of four_dp, the same on both axes.
     */
    var offsetX: Float = 0f
    var offsetY: Float = 0f
    /**
     * The ripple rectangle is drawn with gradientPaint; it rests on the track bounds and the
     * animator pushes it outward.
     */
    var rippleLeft: Float = 0f
    var rippleTop: Float = 0f
    var rippleRight: Float = 0f
    var rippleBottom: Float = 0f

    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val gradientPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var text: String = ""

    /**
     * This stays set after both waves finish, so startRipple does nothing again until
     * resetAnimation clears it.
     */
    var animator: ValueAnimator? = null

    /** Starts the ripple around the button, two waves of 2 s growing out and fading, unless one runs. */
    fun startRipple() {
        // Before layout, the track sizes and insets are still zero, so no ripple is started.
        if (animator != null || width <= 0 || height <= 0) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2000L
            repeatCount = 1
            addUpdateListener { a ->
                val v = a.animatedValue as Float
                // Each edge moves out by up to one inset. For example, a 192x42 track with inset 4
                // at v = 0.5 gives 2, 2, 198, 48, and at v = 1 the ripple meets the edges of the
                // 200x50 view.
                rippleLeft = offsetX - offsetX * v
                rippleTop = offsetY - offsetY * v
                rippleRight = trackWidth + offsetX + offsetX * v
                rippleBottom = trackHeight + offsetY + offsetY * v
                // Alpha falls from 255 to 0 as the ripple grows, so the wave fades out as it
                // reaches the edges.
                gradientPaint.alpha = ((1 - v) * 255).toInt()
                invalidate()
            }
            start()
        }
    }

    init {
        startColor = context.resources.getColor(NPFog.d(2125453509))
        endColor = context.resources.getColor(NPFog.d(2125453509))
        fillColor = context.resources.getColor(NPFog.d(2125453483))

        textPaint.color = Color.WHITE
        textPaint.textSize = dpToPx(16f).toFloat()
    }

    fun resetAnimation() {
        try {
            val localAnimator = animator
            if (localAnimator != null) {
                // Listeners are removed before end(), which jumps to the final value, so that last
                // frame cannot move the ripple or change its alpha.
                localAnimator.removeAllUpdateListeners()
                localAnimator.removeAllListeners()
                localAnimator.end()
                localAnimator.cancel()
                animator = null
            }

            // This restores the state onMeasure sets: the ripple sits on the track with full
            // alpha, hidden under the fill.
            rippleLeft = offsetX + DEFAULT_VALUE
            rippleTop = DEFAULT_VALUE + offsetY
            rippleRight = (offsetX + trackWidth)
            rippleBottom = offsetY + trackHeight

            gradientPaint.alpha = 255

            invalidate()
        } catch (e: Throwable) {
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun dpToPx(dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // The result is rounded to the nearest pixel: 45 dp at density 1.5 is 67.5 + 0.5, giving
        // 68 px.
        return (dp * density + 0.5f).toInt()
    }

    protected override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a running ripple so its listener no longer invalidates a detached view.
        resetAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A horizontal gradient across the full view width, from startColor to endColor; the
        // animator fades it through gradientPaint's alpha.
        val gradient = LinearGradient(
            DEFAULT_VALUE.toFloat(),
            DEFAULT_VALUE.toFloat(),
            width.toFloat(),
            DEFAULT_VALUE.toFloat(),
            intArrayOf(startColor, endColor),
            null,
            Shader.TileMode.CLAMP
        )
        gradientPaint.setShader(gradient)
        canvas.drawRoundRect(
            RectF(rippleLeft, rippleTop, rippleRight, rippleBottom),
            dpToPx(45f).toFloat(),
            dpToPx(45f).toFloat(),
            gradientPaint
        )

        val fillGradient = LinearGradient(
            DEFAULT_VALUE.toFloat(),
            DEFAULT_VALUE.toFloat(),
            width.toFloat(),
            DEFAULT_VALUE.toFloat(),
            intArrayOf(fillColor, fillColor),
            null,
            Shader.TileMode.CLAMP
        )
        fillPaint.setShader(fillGradient)

        // The fill is drawn after the ripple and covers its middle, so only the grown part shows,
        // as a ring.
        canvas.drawRoundRect(
            RectF(offsetX + DEFAULT_VALUE, offsetY + DEFAULT_VALUE, offsetX + trackWidth, offsetY + trackHeight),
            dpToPx(45f).toFloat(),
            dpToPx(45f).toFloat(),
            fillPaint
        )

        if (trackWidth > 0) {
            // Shrinks the text 1 px at a time until it fits the track width less 30 px. The
            // smaller size stays on textPaint for later draws until setTextSize is called.
            while (textPaint.measureText(text) > trackWidth - 30f) {
                textPaint.textSize = textPaint.textSize + -1f
            }
            val width = textPaint.measureText(this.text)
            // The text is centered on the whole view width, not on the track.
            val x = (viewWidth - width) / 2f
            val fontMetrics = textPaint.fontMetrics
            // A baseline offset of (|ascent| - descent) / 2 centers the glyphs vertically; ascent
            // -30 and descent 8 put the baseline 11 px below center.
            canvas.drawText(this.text, x, (viewHeight / 2f) + (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2f, textPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        viewWidth = measuredWidth.toFloat()
        viewHeight = measuredHeight.toFloat()

        trackWidth =
            viewWidth - resources.getDimensionPixelSize(R.dimen.four_dp).toFloat()
        trackHeight =
            viewHeight - resources.getDimensionPixelSize(R.dimen.four_dp).toFloat()

        // Both insets equal half of four_dp, because trackHeight is viewHeight minus that
        // dimension.
        offsetX = (viewHeight - trackHeight) / 2f
        offsetY = (viewHeight - trackHeight) / 2f

        rippleLeft = offsetX + DEFAULT_VALUE
        rippleTop = DEFAULT_VALUE + offsetY
        rippleRight = (offsetX + trackWidth)
        rippleBottom = offsetY + trackHeight
    }

    fun setTextSize(size: Float) {
        // The size is given in dp; onDraw may still shrink it to fit the track.
        textPaint.setTextSize(dpToPx(size).toFloat())
    }
}
