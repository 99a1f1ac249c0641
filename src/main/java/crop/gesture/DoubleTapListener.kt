/*
 * Claims every double tap by returning true, doing nothing else with the event or state.
 */
package crop.gesture

import android.view.GestureDetector
import android.view.MotionEvent

internal class DoubleTapListener(
    val state: CropGestureDetector,
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(event: MotionEvent): Boolean {
        return true
    }
}
