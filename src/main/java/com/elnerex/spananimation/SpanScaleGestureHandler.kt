/*
 * Turns pinch gestures on a RecyclerView with a GridLayoutManager into span-count changes,
 * animated through the FixShape drawable. Touch events go to the FadeUpdateListener detector,
 * which calls back into OnScaleGestureListenerImpl. The first scale step of a pinch picks a new
 * span count, saves the layout state and notifies the owner. Later steps move the drawable's
 * fraction, and complete then either finishes or reverts the change. When the drawable lacks
 * bitmaps and no change is pending, a disallowed change instead scales the list itself with
 * resistance and springs it back in onScaleEnd.
 */
package com.elnerex.spananimation

import android.animation.ValueAnimator
import android.os.Parcelable
import android.view.MotionEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class SpanScaleGestureHandler(
    val recyclerView: RecyclerView,
    val drawable: FixShape,
    val onSpanCountChanged: (Int) -> Unit,
    /** Returns the new span count given the current span count, direction (-1 when zooming in, 1 when zooming out) and step size */
    val spanCountProvider: (Int, Int, Int) -> Int,
    /** Returns true if span count change should be allowed */
    val spanChangeAllowed: (Int, Int) -> Boolean,
    /** Called before the gesture processing starts. */
    val onScaleBegin: () -> Unit,
) : RecyclerView.OnItemTouchListener {

    /**
     * This class only reads this flag, so onInterceptTouchEvent claims events only after the owner
     * sets it to true.
     */
    var scaling: Boolean = false
    val scaleListener = OnScaleGestureListenerImpl()
    val scaleDetector = FadeUpdateListener(recyclerView.context, scaleListener)

    override fun onTouchEvent(
        rv: RecyclerView,
        e: MotionEvent,
    ) {
        // The detector sees every event, including the final up, before the pending change is
        // finalized below.
        scaleDetector.onTouchEvent(e)
        if (e.action == MotionEvent.ACTION_CANCEL || e.action == MotionEvent.ACTION_UP) {
            // Even a normal finger lift passes cancelled = true, and complete resets the pinch
            // state so the next pinch starts clean.
            scaleListener.complete(cancelled = true)
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onInterceptTouchEvent(
        rv: RecyclerView,
        e: MotionEvent,
    ): Boolean {
        // Single-finger events are never claimed, so the list can still scroll; multi-finger
        // events are claimed only while the drawable is unlocked.
        if (scaling && e.pointerCount != 1 && !drawable.isLocked()) {
            recyclerView.parent.requestDisallowInterceptTouchEvent(true)
            scaleDetector.onTouchEvent(e)
            return true
        }
        return false
    }

    inner class OnScaleGestureListenerImpl : SlideUpdateListener.ScaleCallback {

        /**
         * Holds the layout state captured just before the span change, so that a revert can
         * restore the scroll position.
         */
        var savedState: Parcelable?            = null
        /**
         * The span count before the change; -1 means no change is pending, and that value also
         * gates the rubber-band branch in onScale.
         */
        var anchorSpanCount: Int               = -1
        /**
         * When more than one change happened since the last complete, the revert threshold rises
         * from 0.1 to 0.3.
         */
        var stepCount: Int                     = 0
        /**
         * Stays within [1, 2] during a transition and is multiplied by each scale factor.
         */
        var progress: Float                    = 1f

        /**
         * Allows at most one span-change attempt per pinch, including a rejected one, until
         * complete clears it.
         */
        var spanChanged: Boolean               = false
        var zoomingIn: Boolean                 = false
        var lastProgress: Float                = 0f
        var currentScale                       = 1f

        override fun onScale(detector: FadeUpdateListener) {
            val layoutManager = recyclerView.layoutManager as? GridLayoutManager
            // Pushes the factor 0.2% further from 1, for example 1.05 to 1.0521 and 0.95 to
            // 0.9481; an exact 1 is left unchanged, so steps without motion are ignored.
            val currentScaleFactor = if (detector.scaleFactor == 1f) 1f else detector.scaleFactor * (if (detector.scaleFactor > 1f) 1.002f else 0.998f)
            if (layoutManager != null && !spanChanged) {
                if (currentScaleFactor != 1f) {
                    // Detect coarse intent by the magnitude of pinch motion.
                    // Large span motion = user wants far more change.
                    val spanPx = 3 * detector.spanSlop

                    val intervalCount =
                        when {
                            // A span wider than three times spanSlop on either axis asks for a
                            // step of 4 instead of 1.
                            detector.currSpanX > spanPx || detector.currSpanY > spanPx -> 4
                            else -> 1
                        }
                    val direction = if (currentScaleFactor > 1f) -1 else 1
                    val newSpanCount = spanCountProvider(layoutManager.spanCount, direction, intervalCount)
                    if (newSpanCount != layoutManager.spanCount && newSpanCount >= 1) {
                        zoomingIn = currentScaleFactor > 1f
                        // Start value chosen so that scaleFraction begins at 0: zooming in gives 1
                        // - 1, zooming out gives 2 - 2.
                        progress = if (zoomingIn) 1f else 2f
                        // State is saved before onSpanCountChanged so that it reflects the old
                        // layout.
                        savedState = layoutManager.onSaveInstanceState()
                        anchorSpanCount = layoutManager.spanCount
                        stepCount++
                        onSpanCountChanged(newSpanCount)
                    }
                    spanChanged = true
                }
            }
            if (drawable.startBitmap != null && drawable.endBitmap != null) {
                progress *= currentScaleFactor

                if (progress < 1f) {
                    progress = 1f
                }
                if (progress > 2f) {
                    progress = 2f
                }
                // Fraction of travel from the start value, for example progress 1.2 while zooming
                // in gives 0.2.
                val scaleFraction = (if (zoomingIn) progress - 1f else 2f - progress) / 1f

                // Rising past 0.99 finishes the change, and falling below 0.001 ends it near 0,
                // which complete treats as a revert.
                if (scaleFraction > lastProgress && scaleFraction > .99f || scaleFraction < lastProgress && scaleFraction < .001f) {
                    complete(cancelled = false)
                    lastProgress = 0f
                } else {
                    drawable.setSnapping(false)
                    val normalizedScaleFraction = if (scaleFraction < 0f) 0f else if (scaleFraction > 1f) 1f else scaleFraction
                    // Skips redrawing when the fraction is unchanged; reaching exactly 1 finishes
                    // the animation instead of setting the fraction.
                    if (drawable.getFraction() != normalizedScaleFraction) {
                        if (normalizedScaleFraction == 1f) {
                            drawable.setCompleted(true)
                            drawable.finishAnimation()
                        } else {
                            drawable.setFraction(normalizedScaleFraction)
                            drawable.invalidateSelf()
                        }
                    }
                    lastProgress = scaleFraction
                }
            } else if (layoutManager != null && anchorSpanCount == -1) {
                val direction = if (currentScaleFactor > 1f) -1 else 1
                if (!spanChangeAllowed(layoutManager.spanCount, direction)) {
                    // The resistance reaches 0 once currentScale is 1/9 away from 1, for example
                    // 1.05 gives 0.55, so a factor of 1.0521 multiplies the scale by about 1.0287.
                    var scale = 1f - abs(1f - currentScale) * 9
                    if (scale < 0f) {
                        scale = 0f
                    }
                    currentScale *= 1f + (currentScaleFactor - 1f) * scale
                    recyclerView.scaleX = currentScale
                    recyclerView.scaleY = currentScale
                }
            }
        }

        override fun onScaleBegin(detector: FadeUpdateListener): Boolean {
            this@SpanScaleGestureHandler.onScaleBegin()
            recyclerView.parent.requestDisallowInterceptTouchEvent(true)
            // The parent stays blocked either way; the result is false only when the drawable is
            // locked.
            return !drawable.isLocked()
        }

        override fun onScaleEnd(detector: FadeUpdateListener) {
            recyclerView.parent.requestDisallowInterceptTouchEvent(false)
            if (currentScale != 1f) {
                val animation = ValueAnimator.ofFloat(currentScale, 1f)
                drawable.animatorConfigurer?.invoke(animation)
                // Set after the configurer runs, so any duration it sets is replaced with 300 ms.
                animation.duration = 300
                animation.addUpdateListener(CropPagerAdapter(this@SpanScaleGestureHandler))
                animation.addListener(CropPageCallback(this))
                animation.start()
            }
        }

        /**
         * Finalize the pending span-count change.
         *
         * <p>When the transition has progressed no further than the threshold,
         * the saved layout state and span count are restored once the drawable's
         * transition finishes; otherwise the transition is completed. Afterwards
         * all pinch-related state is reset.</p>
         */
        fun complete(cancelled: Boolean) {
            val lm = recyclerView.layoutManager as? GridLayoutManager
            // A fraction at or below this threshold, or one of -1, reverts to the saved layout.
            val cancelThreshold: Float = if (stepCount > 1) .3f else .1f
            if (lm != null) {
                val f = drawable.getFraction()
                val state = savedState
                val spanCount = anchorSpanCount
                if (0 <= f && f <= cancelThreshold || f == -1f) {
                    if (state != null && spanCount != -1) {
                        // Plays backward, and the old state and span count are applied only after
                        // the drawable's transition finishes.
                        drawable.animateTo(
                            onTransitionFinished = {
                                lm.onRestoreInstanceState(state)
                                lm.setSpanCount(spanCount)
                                recyclerView.invalidateItemDecorations()
                            },
                            forward = false,
                            cancelled = cancelled,
                        )
                    } else {
                        // Without a saved state or anchor there is nothing to restore, so the
                        // transition plays forward.
                        drawable.animateTo(null, true, cancelled)
                    }
                } else {
                    // Past the threshold, the new span count is kept and the transition runs
                    // forward.
                    drawable.animateTo(
                        onTransitionFinished = null,
                        forward = true,
                        cancelled = cancelled,
                    )
                }
            } else {
                drawable.animateTo(null, true, cancelled)
            }

            // lastProgress and currentScale are not reset here.
            stepCount                 = 0
            progress                  = 1f

            spanChanged               = false
            zoomingIn                 = false
            savedState                = null
            anchorSpanCount           = -1
        }
    }
}
