/*
 * Horizontal scroller that samples the finger's horizontal speed, reports scroll changes to one
 * function callback and can freeze drag scrolling. onTouchEvent tracks every event, keeps the
 * latest one and its x velocity, and calls moveStateChanged with true on moves and false on
 * release or cancel. The normal scrolling runs only after that bookkeeping.
 */
package com.lanbetec.photoeditor.croprotateperspective.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.HorizontalScrollView

@SuppressLint("ClickableViewAccessibility")
class CustomHorizontalScrollView(context: Context, attrs: AttributeSet?): HorizontalScrollView(context, attrs, 0) {

    companion object {
        const val DEFAULT_STATE = OVER_SCROLL_ALWAYS
    }

    private val config by lazy { ViewConfiguration.get(context) }

    /**
     * Single listener slot: setOnScrollChangeListener replaces it, so a caller can detach it by
     * installing a no-op.
     */
    var onScrollChange: ((Int, Int, Int, Int) -> Unit)? = null

    private var velocityTracker: VelocityTracker? = null

    var moveStateChanged: ((Boolean) -> Unit)? = null

    var currentMotionEvent: MotionEvent? = null
        private set

    var scrollable: Boolean = true
        set(value) {
            field = value
            this.overScrollMode = if (field) OVER_SCROLL_ALWAYS else OVER_SCROLL_NEVER
        }

    /**
     * 速度阈值
     */
    val velocityLimit = 50f

    /**
     * Horizontal speed in pixels per second from the last move event. It is reset to velocityLimit
     * on release, so a check of abs(velocity) below the limit only passes during a slow drag: 30
     * passes, while the reset value 50 does not.
     */
    var velocity: Float = velocityLimit
        private set

    @Suppress("UNUSED_PARAMETER")
    fun setBeingDragged(arg: Boolean) {
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    fun setOnScrollChangeListener(l: (Int, Int, Int, Int) -> Unit) {
        onScrollChange = l
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChange?.invoke(l, t, oldl, oldt)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Failures in tracking are only logged, so the superclass still handles the event.
        try {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain()
            }
            velocityTracker?.addMovement(event)
            currentMotionEvent = event

            when (event?.action) {
                MotionEvent.ACTION_MOVE -> {
                    // Units of 1000 give pixels per second, capped by the platform's maximum fling
                    // speed.
                    velocityTracker?.computeCurrentVelocity(1000, config.scaledMaximumFlingVelocity.toFloat())
                    velocity = velocityTracker?.xVelocity ?: velocityLimit
                    moveStateChanged?.invoke(true)
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    velocity = velocityLimit
                    // The tracker goes back to its pool and is obtained again on the next event,
                    // so each gesture starts without old samples.
                    velocityTracker?.recycle()
                    velocityTracker = null
                    moveStateChanged?.invoke(false)
                }
                else -> Unit
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return super.onTouchEvent(event)
    }

    override fun overScrollBy(
        deltaX: Int, deltaY: Int, scrollX: Int, scrollY: Int, scrollRangeX: Int, scrollRangeY: Int, maxOverScrollX: Int,
        maxOverScrollY: Int, isTouchEvent: Boolean
    ): Boolean {
        // Returning true without calling super leaves the scroll position unchanged for drag and
        // fling deltas.
        if (!scrollable) {
            return true
        }

        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent)
    }
}
