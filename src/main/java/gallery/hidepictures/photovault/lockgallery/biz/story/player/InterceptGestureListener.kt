/*
 * Turns gestures detected over a GestureInterceptLayout into player actions. A confirmed single
 * tap or a double tap sends FullAction(true) to the layout's player activity's view model; nothing
 * is sent if either is null. Scrolls get the default handling, and long presses do nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.view.GestureDetector
import android.view.MotionEvent
import gallery.hidepictures.photovault.lockgallery.biz.story.FullAction
import kotlin.math.abs

class InterceptGestureListener(
    private val layout: GestureInterceptLayout
) :
    GestureDetector.SimpleOnGestureListener() {
    /**
     * GestureDetector calls this only after ruling out a double tap; returning true reports the
     * tap as handled.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        layout.playerActivity?.getViewModel()?.sendAction(
            FullAction(true),
        )
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        layout.playerActivity?.getViewModel()?.sendAction(
            FullAction(true),
        )
        // Unlike the single tap, this returns the base class result (false) after sending the
        // action.
        return super.onDoubleTap(e)
    }


    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (abs(distanceX) > abs(distanceY)) {
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onLongPress(e: MotionEvent) {
    }
}
