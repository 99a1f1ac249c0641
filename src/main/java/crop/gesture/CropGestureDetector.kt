package crop.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import app.util.CropGestureListener

/**
 * Pan, pinch and double-tap detection of the crop view. One-finger moves go to the scroll
 * listener, two-finger moves to the scale listener; isScrolling and isScaling tell whether a pan or
 * a pinch happened since the gesture began, and both are cleared when the last finger lifts.
 */
class CropGestureDetector(context: Context, val listener: CropGestureListener) {
    var isScaling = false
    var isScrolling = false

    private val scaleDetector = ScaleGestureDetector(context, ScaleListener(this))
    private val gestureDetector = GestureDetector(context, ScrollListener(this)).apply {
        setOnDoubleTapListener(DoubleTapListener(this@CropGestureDetector))
    }

    fun onTouch(event: MotionEvent, doubleTouch: Boolean): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isScaling = false
                isScrolling = false
            }
        }
        // A two-finger touch only pinches; a one-finger touch pans and double-taps.
        val handled = if (doubleTouch) {
            scaleDetector.onTouchEvent(event)
        } else {
            gestureDetector.onTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isScaling = false
                isScrolling = false
            }
        }
        return handled
    }
}
