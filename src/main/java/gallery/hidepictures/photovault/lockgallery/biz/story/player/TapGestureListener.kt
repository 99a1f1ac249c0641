/*
 * Turns taps on a GestureInterceptLayout into a full-screen action sent to the player activity's
 * view model. Single and double taps send the same action; nothing is sent when there is no
 * activity or view model. Long presses do nothing, and scrolls fall through to the default
 * handling.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.view.GestureDetector
import android.view.MotionEvent
import gallery.hidepictures.photovault.lockgallery.biz.story.FullAction
import kotlin.math.abs

class TapGestureListener (val layout: GestureInterceptLayout): GestureDetector.SimpleOnGestureListener() {
    override fun onLongPress(e: MotionEvent) {

    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        layout.playerActivity?.getViewModel()?.sendAction(FullAction(true))
        // Returns the default result, so the double tap is not reported as consumed.
        return super.onDoubleTap(e)
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        layout.playerActivity?.getViewModel()?.sendAction(FullAction(true))
        // Returning true marks the single tap as handled.
        return true
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (abs(distanceX) > abs(distanceY)) {
        } else {
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }
}
