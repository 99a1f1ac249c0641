package app.touch

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * Touch state that CompositeGestureLayout keeps across one gesture: where the fingers went down,
 * whether the focus is still within touch slop of that point, whether more than one finger is
 * down, and whether the long-press timer (message 1 on [handler]) has fired.
 */
class TouchStateTracker(context: Context) {

    /** Squared touch slop: the focus leaves the tap region once it moves farther than this. */
    val touchSlopSquare: Int = ViewConfiguration.get(context).scaledTouchSlop.let { it * it }

    var downFocusX = 0f
    var downFocusY = 0f
    var inLongPress = false
    var inTapRegion = false
    var multiFinger = false

    /** A copy of the last ACTION_DOWN event; the layout recycles it before storing the next one. */
    var currentDownEvent: MotionEvent? = null

    /** Message 1 is the long-press timeout, sent for the down time plus the platform timeout. */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == LONG_PRESS) {
                // The finger stayed down within the tap region long enough: a long press.
                inLongPress = true
            }
        }
    }

    companion object {
        const val LONG_PRESS = 1
    }
}
