/*
 * Draws a button as a gradient pill inset 20 dp on each side. On top of the pill sits a solid
 * pressed-color rect that starts equal to the pill and can be moved through the ripple fields, and
 * over that a centered label that shrinks until it fits. onMeasure derives every rect from the
 * measured size, onDraw rebuilds both shaders from the current width on each pass, and
 * onDetachedFromWindow stops any animator. The color setters take color resource ids.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import np.NPFog

class WaterRippleButton(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG, so the rounded edges are smoothed.
     */
    val bubblePaint: Paint = Paint(1)
    private var width = 0.0f
    private var height = 0.0f
    /**
     * This is the pill's size, the measured size minus 40 dp. At density 2, a view 300 px wide
     * gives innerWidth = 300 - 80 = 220 px.
     */
    var innerWidth = 0.0f
    var innerHeight = 0.0f
    /**
     * Both offsets come from the height: (height - innerHeight) / 2 is 20 dp, and that value is
     * reused for x.
     */
    var offsetX = 0.0f
    var offsetY = 0.0f
    /** The bubble's rect, grown outward by the ripple animation (RippleAnimatorUpdater). */
    var rippleLeft = 0.0f
    var rippleTop = 0.0f
    var rippleRight = 0.0f
    var rippleBottom = 0.0f
    var rectLeft = 0.0f
    var rectTop = 0.0f
    var rectRight = 0.0f
    var rectBottom = 0.0f
    private val backgroundPaint: Paint = Paint(1)
    private val textPaint: Paint = Paint(1)
    var text: String = ""
    private var startColor: Int
    private var endColor: Int
    private val pressedColor: Int
    var animator: ValueAnimator? = null

    init {
        // Start and end of the gradient share the same default color resource
        val gradientColorRes = NPFog.d(2125453509)
        this.startColor = context.getResources().getColor(gradientColorRes)
        this.endColor =
            context.getResources().getColor(gradientColorRes)
        this.pressedColor =
            context.getResources().getColor(NPFog.d(2125453483))
        this.text = ""
        // A color of -1 is opaque white, which stays the label color until setTextColor is called.
        this.textPaint.setColor(-1)
        this.textPaint.setTextSize(this.dpToPx(16.0F).toFloat())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Listeners are removed before end, so ending fires no final update or end callback into
        // the detached view. Any error is ignored.
        try {
            val animator = this.animator
            if (animator != null) {
                animator.removeAllUpdateListeners()
                animator.removeAllListeners()
                animator.end()
                animator.cancel()
                this.animator = null
            }
        } catch (e: Throwable) {
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The gradient spans the full view width rather than just the pill, so the pill shows only
        // the middle part of it.
        val backgroundGradient =
            LinearGradient(
                0.0F, 0.0F, this.getWidth().toFloat(),
                0.0F,
                intArrayOf(this.startColor, this.endColor),
                null as FloatArray?,
                Shader.TileMode.CLAMP
            )
        this.backgroundPaint.setShader(backgroundGradient as Shader)
        canvas.drawRoundRect(
            RectF(
                this.rectLeft,
                this.rectTop, this.rectRight, this.rectBottom
            ),
            this.dpToPx(45.0F).toFloat(),
            this.dpToPx(45.0F).toFloat(),
            this.backgroundPaint
        )
        // Both stops are pressedColor, so the bubble is a solid fill.
        val bubbleGradient =
            LinearGradient(
                0.0F, 0.0F, this.getWidth().toFloat(),
                0.0F,
                intArrayOf(this.pressedColor, this.pressedColor),
                null as FloatArray?,
                Shader.TileMode.CLAMP
            )
        this.bubblePaint.setShader(bubbleGradient as Shader)
        canvas.drawRoundRect(
            RectF(this.rippleLeft, this.rippleTop, this.rippleRight, this.rippleBottom),
            this.dpToPx(45.0F).toFloat(), this.dpToPx(45.0F)
                .toFloat(), this.bubblePaint
        )

        // Shrinks the text size by 1 px per pass until the text fits innerWidth minus 30 px or the
        // size reaches 1 px; the smaller size stays on textPaint for later draws.
        while (true) {
            if (this.textPaint.measureText(this.text) <= this.innerWidth - 30.0F ||
                this.textPaint.getTextSize() <= 1.0F
            ) {
                // x centers the current text width in the full view. y sets the baseline at half
                // the height plus (|ascent| - descent) / 2, which centers the glyphs. For example,
                // a height of 100, an ascent of -30 and a descent of 8 give a baseline of 50 + 11
                // = 61.
                canvas.drawText(
                    this.text, (this.width - this.textPaint.measureText(this.text)) / 2.0F,
                    this.height / 2.0F +
                            (Math.abs(this.textPaint.getFontMetrics().ascent) - this.textPaint.getFontMetrics().descent) / 2.0F,
                    this.textPaint
                )
                return
            }

            val paint = this.textPaint
            paint.setTextSize(paint.getTextSize() + -1.0F)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        this.width = this.getMeasuredWidth().toFloat()
        this.height = this.getMeasuredHeight().toFloat()
        this.innerWidth = this.width - this.dpToPx(40.0F).toFloat()
        this.innerHeight = this.height - this.dpToPx(40.0F).toFloat()
        this.offsetY = (this.height - this.innerHeight) / 2.0F
        this.offsetX = this.offsetY
        this.rectLeft = 0.0F + this.offsetX
        this.rectTop = 0.0F + this.offsetY
        this.rectRight = this.innerWidth + this.offsetX
        this.rectBottom = this.innerHeight + this.offsetY
        this.rippleLeft = this.rectLeft
        this.rippleTop = this.rectTop
        this.rippleRight = this.rectRight
        this.rippleBottom = this.rectBottom
    }

    fun setTextSize(textSize: Float) {
        // textSize is in dp and is rounded through dpToPx. A later onDraw may still shrink it to
        // fit.
        this.textPaint.setTextSize(this.dpToPx(textSize).toFloat())
    }

    fun setTextColor(color: Int) {
        this.textPaint.setColor(this.getContext().getResources().getColor(color))
    }

    fun setTextTypeFace(typeface: Typeface) {
        this.textPaint.setTypeface(typeface)
    }

    fun setStartColor(startColor: Int) {
        // This takes a color resource id. No invalidate is called, so the new color shows on the
        // next draw.
        this.startColor = this.getResources().getColor(startColor)
    }

    fun setEndColor(endColor: Int) {
        this.endColor = this.getResources().getColor(endColor)
    }

    fun dpToPx(dp: Float): Int {
        // Adding 0.5 rounds half up for positive values. For example, 16 dp at density 2.625 gives
        // 42.0 + 0.5 = 42.5, which truncates to 42.
        return (dp * this.context.getResources().getDisplayMetrics().density +
                0.5f).toInt()
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
