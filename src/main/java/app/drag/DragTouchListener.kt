package app.drag

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Watches the touches on one list item and calls [onStartDrag] with [item] once per gesture, when
 * the finger moves sideways past the touch slop: a drag that selects a range of items starts
 * there, while a vertical move is left to the list's scrolling. It consumes no event, so taps and
 * long presses still reach the item.
 */
class DragTouchListener(private val item: Any) : View.OnTouchListener {

    /** Called with the item when a sideways drag starts on it; nothing happens while null. */
    var onStartDrag: ((Any) -> Unit)? = null

    private var downX = 0f
    private var downY = 0f
    private var tracking = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                tracking = true
            }
            MotionEvent.ACTION_MOVE -> if (tracking) {
                val dx = abs(event.rawX - downX)
                val dy = abs(event.rawY - downY)
                val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                if (dx > slop && dx > dy) {
                    tracking = false
                    onStartDrag?.invoke(item)
                } else if (dy > slop) {
                    // The list is scrolling: this gesture starts no drag.
                    tracking = false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> tracking = false
        }
        return false
    }
}
