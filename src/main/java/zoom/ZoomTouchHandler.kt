/*
 * Turns multi-finger touches on a RecyclerView into a pinch-zoom gesture fed to
 * ScaleGestureDetector2. onInterceptTouchEvent claims a gesture only when zoom is enabled, more
 * than one pointer is down and the gesture state is not animating. Once claimed, it stops the
 * parent from intercepting and sends events to the detector, and onTouchEvent keeps doing so until
 * an up or cancel action calls endScale. ScaleState holds the per-gesture values that endScale
 * reads and then clears, and resetScale animates a non-unit start value back to 1.
 */
package zoom

import android.animation.ValueAnimator
import android.os.Parcelable
import android.view.MotionEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.edit.AnimatorUpdateHandler
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView
import gesture.ScaleGestureDetector2

class ZoomTouchHandler(val recyclerView: MyRecyclerView,
                        val drawable: GestureState,
                        val onScale: (Int) -> Unit,
                        val onScroll: (Int, Int, Int) -> Int,
                        val canZoom: (Int, Int) -> Boolean,
                        val onScaleBegin: () -> Unit) :
                        RecyclerView.OnItemTouchListener {

    /**
     * Starts false, so no touch is intercepted until a caller enables zoom.
     */
    var zoomEnabled = false
    val scaleState = ScaleState()

    inner class ScaleState {
        var start = 1f
        var scale = 1f
        var lastScaleFactor = 0f
        var scrolling = false
        var resetting = false
        // -1 marks that no span has been recorded. endScale treats it as missing layout data and
        // resets the field to it afterwards.
        var lastSpan = -1
        var beforeZoomingSpanCount = 0
        var recyclerViewState: Parcelable? = null

        fun resetScale(scaleDetector: ScaleGestureDetector2) {
            recyclerView.parent.requestDisallowInterceptTouchEvent(false)
            // The animation runs only when start differs from 1; otherwise this call only releases
            // the parent's interception.
            if (start != 1f) {
                ValueAnimator.ofFloat(start, 1f).apply {
                    // The callback receives the animator before its duration and listeners are
                    // set.
                    drawable.onAnimatorCreated?.invoke(this)
                    duration = 300L
                    addUpdateListener(AnimatorUpdateHandler(this@ZoomTouchHandler, 1))
                    addListener(ResetAnimatorListener(this@ScaleState))
                }.start()
            }
        }

        fun endScale(ink: Boolean) {
            val layoutManager = recyclerView.layoutManager as? GridLayoutManager
            // With 3 columns before zooming, the threshold is 0.3, so a fraction of 0.25 passes
            // the saved state on. With 1 column, the threshold is 0.1, and the same fraction goes
            // to finish(true, null, ink).
            val threshold = if (beforeZoomingSpanCount > 1) 0.3f else 0.1f
            if (layoutManager != null) {
                val fraction = drawable.currentFraction
                val state = recyclerViewState
                val span = lastSpan
                // The saved layout state is passed on only when the fraction is in range and a span was recorded
                if ((fraction in 0f..threshold || fraction == -1f) && state != null && span != -1) {
                    drawable.finish(false, PrivateMedium(layoutManager, state, span, this@ZoomTouchHandler), ink)
                } else {
                    drawable.finish(true, null, ink)
                }
            } else {
                drawable.finish(true, null, ink)
            }
            // Clears the per-gesture fields so the next gesture starts at scale 1 with no saved
            // state or span; start and lastScaleFactor keep their values.
            beforeZoomingSpanCount = 0
            scale = 1f
            scrolling = false
            resetting = false
            recyclerViewState = null
            lastSpan = -1
        }

    }

    /**
     * Declared after scaleState, so the state passed in is already constructed when this
     * initialiser runs.
     */
    val scaleDetector = ScaleGestureDetector2(recyclerView.context, scaleState)

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (!this.zoomEnabled || e.pointerCount == 1 || drawable.isAnimating()) {
            return false
        }

        // Keeps ancestors from taking over the rest of this gesture; resetScale releases this
        // again.
        recyclerView.parent.requestDisallowInterceptTouchEvent(true)
        scaleDetector.onTouchEvent(e)
        // Returning true routes the following events of this gesture to onTouchEvent.
        return true
    }

    /**
     * Left empty, so disallow requests from children do not change this handler.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        scaleDetector.onTouchEvent(e)
        // Action 1 is ACTION_UP and 3 is ACTION_CANCEL, so the scale ends with ink set to true
        // whenever the gesture finishes or is cancelled.
        if (e.action == 3 || e.action == 1) {
            scaleState.endScale(true)
        }
    }
}
