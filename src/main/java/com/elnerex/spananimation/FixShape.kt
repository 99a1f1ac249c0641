package com.elnerex.spananimation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * Overlay drawable of a span change: it cross-fades from a picture of the list before the change
 * ([startBitmap]) to one after it ([endBitmap]) by [getFraction], drawn over the list through the
 * view's overlay while a transition runs.
 */
class FixShape(private val host: View) : Drawable() {

    var startBitmap: Bitmap? = null
        private set
    var endBitmap: Bitmap? = null

    /** Called with each finishing animator before it starts, to adjust its timing. */
    var animatorConfigurer: ((ValueAnimator) -> Unit)? = null

    /** -1 while no transition runs. */
    private var fraction = -1f
    private var snapping = false
    private var completed = false
    private var locked = false
    private var attached = false
    private var animator: ValueAnimator? = null

    /** True while the overlay must stay out of a picture taken of the list. */
    var capturing = false

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.ANTI_ALIAS_FLAG)
    private val dst = Rect()

    /** True while a finishing animation runs; no new pinch may start then. */
    fun isLocked(): Boolean = locked

    fun getFraction(): Float = fraction

    fun setFraction(value: Float) {
        fraction = value.coerceIn(0f, 1f)
    }

    fun setSnapping(snapping: Boolean) {
        this.snapping = snapping
    }

    fun isSnapping(): Boolean = snapping

    fun setCompleted(completed: Boolean) {
        this.completed = completed
    }

    fun isCompleted(): Boolean = completed

    /** Starts a transition from [start]: the overlay is put over the host view. */
    fun begin(start: Bitmap) {
        animator?.cancel()
        startBitmap = start
        endBitmap = null
        fraction = 0f
        completed = false
        setBounds(0, 0, host.width, host.height)
        if (!attached) {
            host.overlay.add(this)
            attached = true
        }
        invalidateSelf()
    }

    /** Ends the transition at once: the overlay is taken away and the pictures dropped. */
    fun finishAnimation() {
        animator = null
        if (attached) {
            host.overlay.remove(this)
            attached = false
        }
        startBitmap = null
        endBitmap = null
        fraction = -1f
        snapping = false
        locked = false
        host.invalidate()
    }

    /**
     * Animates the cross-fade to its end ([forward]) or back to its start, then finishes and runs
     * [onTransitionFinished]. A cancelled gesture animates faster. With no transition running,
     * it finishes at once.
     */
    fun animateTo(onTransitionFinished: (() -> Unit)?, forward: Boolean, cancelled: Boolean) {
        animator?.cancel()
        if (startBitmap == null || endBitmap == null || fraction < 0f) {
            finishAnimation()
            onTransitionFinished?.invoke()
            return
        }
        val target = if (forward) 1f else 0f
        locked = true
        snapping = true
        val anim = ValueAnimator.ofFloat(fraction, target)
        anim.interpolator = DecelerateInterpolator()
        anim.duration = if (cancelled) 150L else 250L
        animatorConfigurer?.invoke(anim)
        anim.addUpdateListener {
            fraction = it.animatedValue as Float
            invalidateSelf()
        }
        anim.addListener(object : AnimatorListenerAdapter() {
            private var done = false
            override fun onAnimationEnd(animation: Animator) {
                if (done) return
                done = true
                completed = forward
                finishAnimation()
                onTransitionFinished?.invoke()
            }
        })
        animator = anim
        anim.start()
    }

    override fun draw(canvas: Canvas) {
        if (capturing) return
        val start = startBitmap ?: return
        val f = if (fraction < 0f) 0f else fraction
        dst.set(bounds)
        val end = endBitmap
        if (end == null) {
            paint.alpha = 255
            canvas.drawBitmap(start, null, dst, paint)
            return
        }
        // The old picture stays opaque under the new one, which fades in over it.
        paint.alpha = 255
        canvas.drawBitmap(start, null, dst, paint)
        paint.alpha = (f * 255).toInt()
        canvas.drawBitmap(end, null, dst, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
