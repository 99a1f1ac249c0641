/*
 * Turns a multi-finger gesture on a RecyclerView into a transition drawn by a
 * SpanAnimationDrawable. Once isScaling is true, the intercept hook claims multi-pointer streams
 * while no drawable animation runs. From then on every event goes to a VelocityGestureDetector
 * built around the inner ScaleController. An up or cancel makes the controller settle the drawable
 * forward or back and clear its per-gesture fields.
 */
package ui.animation

import android.animation.ValueAnimator
import android.os.Parcelable
import android.view.MotionEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView
import gesture.VelocityGestureDetector

class PinchZoomTouchListener(
    val recyclerView: MyRecyclerView,
    val drawable: SpanAnimationDrawable,
    val onScaleStart: (Int) -> Unit,
    val onScaleEnd: (Int, Int, Int) -> Int,
    val onPinchZoom: (Int, Int) -> Boolean,
    val onScaleBegin: () -> Unit
) : RecyclerView.OnItemTouchListener {

    val scaleCtrler = ScaleController()
    val scaleDetector = VelocityGestureDetector(recyclerView.context, scaleCtrler)
    /**
     * Must be true before onInterceptTouchEvent will claim any gesture.
     */
    var isScaling = false

    inner class ScaleController {
        var currentScale: Float = 1f
        var scaleFactor = 1f
        var initialSpan = 0f
        var pinchSpanCount = 0
        var gestureTriggered = false
        var scaleHandled = false
        var scroller: Parcelable? = null
        /**
         * Pinched adapter position; -1 means none, which forces the forward branch in
         * restoreScale.
         */
        var pinchItem = RecyclerView.NO_POSITION

        /**
         * Settles the drawable and clears the gesture fields. It goes back to 0 only when progress
         * is at most the threshold or still -1, and scroller state and pinch position are both
         * saved; the ComposeImageView built from them is the completion. Anything else finishes
         * forward to 1 with no completion. fromUpOrCancel chooses animated over instant.
         */
        fun restoreScale(fromUpOrCancel: Boolean) {
            val gridLayoutManager = recyclerView.layoutManager as? GridLayoutManager
            // Progress 0.25 goes back with a span count of 2 (0.25 ≤ 0.3) but forward with a count
            // of 1 (0.25 > 0.1).
            val progressThreshold = if (pinchSpanCount > 1) 0.3f else 0.1f
            val drawable = this@PinchZoomTouchListener.drawable
            if (gridLayoutManager != null) {
                val progress = drawable.progress
                val state = scroller
                val pinchPosition = pinchItem
                var transitionTo = false
                if (((0 <= progress && progress <= progressThreshold) || progress == -1f) && state != null && pinchPosition != -1) {
                    transitionTo = true
                }
                if (transitionTo) {
                    drawable.transitionTo(
                        false,
                        ComposeImageView(
                            gridLayoutManager,
                            state!!,
                            pinchPosition,
                            this@PinchZoomTouchListener
                        ),
                        fromUpOrCancel
                    )
                } else {
                    val unset = SpanAnimationDrawable.UNSET
                    drawable.transitionTo(true, null, fromUpOrCancel)
                }
            } else {
                val unset = SpanAnimationDrawable.UNSET
                drawable.transitionTo(true, null, fromUpOrCancel)
            }
            pinchSpanCount = 0
            scaleFactor = 1.0f
            gestureTriggered = false
            scaleHandled = false
            scroller = null
            pinchItem = -1
        }

        /**
         * Re-allows parent interception. Only if the list is scaled does it animate scaleX and
         * scaleY from currentScale back to 1 over 300 ms.
         */
        fun animateScaleReset(velocityGestureDetector: VelocityGestureDetector) {
            recyclerView.parent.requestDisallowInterceptTouchEvent(false)
            val scale = currentScale
            if (scale != 1.0f) {
                val resetAnimator = ValueAnimator.ofFloat(scale, 1.0f)
                drawable.onAnimatorCreated?.invoke(resetAnimator)
                resetAnimator.duration = 300L
                resetAnimator.addUpdateListener(ScaleUpdateListener(this@PinchZoomTouchListener))
                resetAnimator.addListener(MediaAdapterEvent(this))
                resetAnimator.start()
            }
        }
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Claims the stream only while scaling with more than one pointer and no drawable
        // transition running. Disallowing parent interception keeps an enclosing view from taking
        // the gesture.
        if (isScaling && e.pointerCount != 1 && !drawable.isAnimating()) {
            recyclerView.parent.requestDisallowInterceptTouchEvent(true)
            scaleDetector.handleTouchEvent(e)
            return true
        }
        return false
    }

    override fun onTouchEvent(view: RecyclerView, e: MotionEvent) {
        scaleDetector.handleTouchEvent(e)
        // Up or cancel always settles the drawable with animation, after the detector has seen the
        // final event.
        if (e.action == MotionEvent.ACTION_CANCEL || e.action == MotionEvent.ACTION_UP) {
            scaleCtrler.restoreScale(true)
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
