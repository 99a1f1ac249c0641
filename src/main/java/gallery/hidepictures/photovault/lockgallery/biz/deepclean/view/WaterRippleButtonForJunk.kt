/*
 * Draws a rounded button as two round rects: a gradient-filled rect bounded by centerX, centerY,
 * ringRight and ringBottom, with a ringColor rect inset by startRadius on every side painted over
 * it. onMeasure sets both rects to the inset bounds. applyState switches between the active colors
 * with an endless animator and a single static color that depends on night mode. stopAnimation
 * tears down the animator and puts the fill rect back on the inset bounds.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean.view

import utils.DensityUtils

import app.deferred.MediaDatabase

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.lanbetec.photoeditor.drawing.RippleAnimationListener

import np.NPFog

class WaterRippleButtonForJunk(context: Context, attrs: AttributeSet?) :
    View(context, attrs, DEFAULT_VALUE) {

    /**
     * Set only by startAnimation and cleared by stopAnimation; while it is running,
     * applyState(true) does not start a second one.
     */
    var animator: ValueAnimator? = null
    /**
     * Filled in by onMeasure; innerRight and innerBottom are the measured width and height minus
     * startRadius.
     */
    var buttonWidth = 0f
    var innerRight = 0f
    var innerBottom = 0f

    // Bounds of the outer gradient ring
    var centerX = 0f
    var centerY = 0f
    var ringRight = 0f
    var ringBottom = 0f

    var gradientFrom: Int
    var gradientTo: Int
    var ringColor: Int

    /**
     * Both gradient ends read the same color resource, so the first gradient is a single color.
     */
    init {
        val gradientColorRes = NPFog.d(2125453551)
        gradientFrom = context.getResources().getColor(gradientColorRes)
        gradientTo = context.getResources().getColor(gradientColorRes)
        ringColor = context.getResources().getColor(NPFog.d(2125453483))
    }

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; this paint keeps the default fill style, so the inner rect
     * is painted solid.
     */
    val strokePaint = Paint(1)

    val fillPaint = Paint(1)

    /**
     * Converted to pixels for the screen density. startRadius is the inset on every side and the
     * resting left/top of the fill rect; rippleRadius is the corner radius of both rects.
     */
    val startRadius = DensityUtils.dp2px(context, 20f)

    val rippleRadius = DensityUtils.dp2px(context, 60f)

    /**
     * runCatching swallows any exception thrown during teardown. Listeners are removed before
     * end(), so end() cannot deliver a last update to them; the fill rect then returns to the
     * inset rectangle.
     */
    fun stopAnimation() {
        runCatching {
            animator?.let { anim ->
                anim.removeAllUpdateListeners()
                anim.removeAllListeners()
                anim.end()
                anim.cancel()
                centerX = startRadius
                centerY = startRadius
                ringRight = innerRight
                ringBottom = innerBottom
                animator = null
            }
        }
    }

    /**
     * When enabled, the active colors are reloaded and the animation starts unless one is already
     * running, so repeated calls do not stack animators. When disabled, one night-mode color goes
     * to the fill and the ring, and the animation stops.
     */
    fun applyState(enabled: Boolean) {
        if (enabled) {
            if (animator?.isRunning != true) {
                val gradientColorRes = NPFog.d(2125453551)
                gradientFrom = context.getResources().getColor(gradientColorRes)
                gradientTo = context.getResources().getColor(gradientColorRes)
                ringColor = context.getResources().getColor(NPFog.d(2125453483))
                invalidate()
                startAnimation()
            }
        } else {
            val msg =
                if (MediaDatabase.getInstance(context).isNightMode) context
                    .getResources().getColor(NPFog.d(2125453515)) else context
                    .getResources().getColor(NPFog.d(2125453576))
            gradientFrom = msg
            gradientTo = msg
            ringColor = msg
            invalidate()
            stopAnimation()
        }
    }

    /**
     * Runs from 0 to 1 over 2000 ms and repeats until stopAnimation; each frame goes to a
     * RippleAnimationListener built with 1 and this view.
     */
    fun startAnimation() {
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(RippleAnimationListener(1, this@WaterRippleButtonForJunk))
            start()
        }
    }

    /**
     * Ends the endless animator when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The gradient runs horizontally across the full width and is rebuilt on each draw, so
        // color changes show after the next invalidate().
        val gradient = LinearGradient(
            0F, 0F, width.toFloat(), 0F,
            intArrayOf(gradientFrom, gradientTo), null, Shader.TileMode.CLAMP
        )

        fillPaint.shader = gradient

        // The fill rect is drawn first, so the ringColor rect covers its middle. After onMeasure
        // on a 300x120 px view with startRadius 40, both rects span (40,40)-(260,80).
        canvas.drawRoundRect(
            RectF(centerX, centerY, ringRight, ringBottom),
            rippleRadius,
            rippleRadius,
            fillPaint
        )

        strokePaint.setColor(ringColor)
        canvas.drawRoundRect(
            RectF(startRadius, startRadius, innerRight, innerBottom),
            rippleRadius,
            rippleRadius,
            strokePaint
        )
    }

    /**
     * Recomputes the inset edges from the measured size and resets the fill rect to them,
     * discarding any animated bounds.
     */
    override fun onMeasure(i: Int, j: Int) {
        super.onMeasure(i, j)
        buttonWidth = getMeasuredWidth().toFloat()
        val viewHeight = getMeasuredHeight().toFloat()
        val innerRight = buttonWidth - startRadius
        val innerBottom2 = viewHeight - startRadius
        this.innerRight = innerRight
        this.innerBottom = innerBottom2
        centerX = startRadius
        centerY = startRadius
        ringRight = innerRight
        ringBottom = innerBottom2
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
