/*
 * Tracks where a touch gesture starts and, on each move, turns the RecyclerView's overscroll
 * effect on only while the finger is more than threshold pixels below that start. It never
 * consumes the event.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils

import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.jvm.internal.Ref

class RecyclerOverScrollListener(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    val threshold: Int,
    val recyclerView: RecyclerView
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates go into the caller-supplied refs, so any holder of the
                // same refs sees the start point.
                downX.element = event.rawX
                downY.element = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaY = event.rawY - downY.element
                val deltaX = event.rawX - downX.element
                // Example: with threshold 50 and a down at rawY 200, a move to 260 gives deltaY 60
                // and enables overscroll. A move to 230, or any upward move, disables it.
                if (deltaY > threshold) {
                    recyclerView.overScrollMode = View.OVER_SCROLL_ALWAYS
                } else {
                    recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                }
            }
        }
        return false
    }
}
