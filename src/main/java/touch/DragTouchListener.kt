package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * The touch listener of a list row showing [model]. When the finger, once down on the row, moves
 * farther than the touch slop, [onTouchMove] runs once for that gesture (a drag selection starts
 * from the row). Touches are never consumed here, so clicks and long clicks still reach the row.
 */
class DragTouchListener(val model: Any?) : View.OnTouchListener {

    /** Runs once per gesture, with the view and the move event, when the finger starts dragging. */
    var onTouchMove: ((View, MotionEvent) -> Unit)? = null

    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                    val dx = event.x - downX
                    val dy = event.y - downY
                    if (dx * dx + dy * dy > slop.toFloat() * slop) {
                        dragging = true
                        onTouchMove?.invoke(view, event)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return false
    }
}
