/*
 * Tracks how fast the touching fingers move and records that speed before passing each event on to
 * the base touch listener. One VelocityTracker is obtained on the first event, fed every event,
 * and recycled on up or cancel. The stored speeds are reset to zero at that point. Any exception
 * is logged and the event still goes to the base listener.
 */
package gesture

import android.content.Context
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import ui.animation.BaseTouchListener
import ui.animation.PinchZoomTouchListener
import kotlin.math.sqrt

class VelocityGestureDetector(
    val context: Context,
    scaleController: PinchZoomTouchListener.ScaleController,
) : BaseTouchListener(context, scaleController) {
    private val viewConfiguration: ViewConfiguration by lazy { ViewConfiguration.get(context) }

    /**
     * Fallback speed, 15 times the platform minimum fling velocity; for example, a minimum of 50
     * px/s gives 750. It is used only when there is no tracker.
     */
    private val MIN_FLING_VELOCITY = viewConfiguration.scaledMinimumFlingVelocity * 15.0f

    init {
        // 再读取一次最小抛掷速度，结果未使用
        viewConfiguration.scaledMinimumFlingVelocity
    }

    private var velocityTracker: VelocityTracker? = null
    private var velocityFirst = 0f
    private var velocitySecond = 0f

    /**
     * Velocity is computed only on ACTION_MOVE, in pixels per second (units 1000), capped at the
     * scaled maximum fling velocity. Speeds are read after the first try block so a failure in
     * either step still reaches super.
     */
    override fun handleTouchEvent(event: MotionEvent) {
        var isMove = false
        var p0Id = 0
        try {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain()
            }
            velocityTracker?.addMovement(event)
            if (event.action == MotionEvent.ACTION_MOVE) {
                velocityTracker?.computeCurrentVelocity(1000, viewConfiguration.scaledMaximumFlingVelocity.toFloat())
                p0Id = event.getPointerId(0)
                isMove = true
            } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                velocityFirst = 0f
                velocitySecond = 0f
                // Recycling returns the tracker to the system pool, so the reference must be
                // cleared; the next event obtains a fresh one.
                velocityTracker?.recycle()
                velocityTracker = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            super.handleTouchEvent(event)
            return
        }
        if (isMove) {
            try {
                velocityFirst = if (velocityTracker != null) getPointerVelocity(p0Id) else MIN_FLING_VELOCITY
                // The second speed is updated only while at least two pointers are down; otherwise
                // it keeps its last value until up or cancel.
                if (event.pointerCount > 1) {
                    val p1Id = event.getPointerId(1)
                    velocitySecond = if (velocityTracker != null) getPointerVelocity(p1Id) else MIN_FLING_VELOCITY
                }
            } catch (e: Exception) {
                e.printStackTrace()
                super.handleTouchEvent(event)
                return
            }
        }
        try {
            super.handleTouchEvent(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the speed as the length of the velocity vector for the given pointer id. For
     * example, x = 300 and y = 400 give 500. Without a tracker each axis falls back to the fixed
     * speed, giving about 1.41 times it.
     */
    fun getPointerVelocity(p: Int): Float {
        val x = if (velocityTracker != null) velocityTracker!!.getXVelocity(p) else MIN_FLING_VELOCITY
        val y = if (velocityTracker != null) velocityTracker!!.getYVelocity(p) else MIN_FLING_VELOCITY
        return sqrt(x * x + y * y)
    }
}
