/*
 * Gives its first child, when that child is a RecyclerView, a rubber-band pull at the ends of the
 * list. onInterceptTouchEvent records the touch start on each down and takes over a move only when
 * the list cannot scroll further in the drag direction. onTouchEvent then shifts the list by a
 * fraction of the drag and springs it back on release. Both methods share touchStartY, dragging
 * and dragOffset, which the intercept pass resets on each down.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views.playlist

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ParallaxContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    private var touchStartY = 0f
    private var dragging = false
    /**
     * Holds the drag distance last applied to the list; translation updates only after the finger
     * moves more than 5 pixels away from it.
     */
    private var dragOffset = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Without a RecyclerView as first child the container acts as a plain FrameLayout.
        val recyclerView = (getChildAt(0) as? RecyclerView) ?: return super.onInterceptTouchEvent(ev)

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = ev.rawY
                dragging = false
                dragOffset = 0f
            }

            MotionEvent.ACTION_MOVE -> {
                val dy = ev.rawY - touchStartY
                // canScrollVertically(-1) false means the list is at its top, so only a downward
                // drag there, or an upward drag at the bottom, qualifies.
                val atTop = !recyclerView.canScrollVertically(-1) && dy > 0
                val atBottom = !recyclerView.canScrollVertically(1) && dy < 0
                if (abs(dy - dragOffset) > 5 && (atTop || atBottom)) {
                    dragging = true
                    // Returning true takes the gesture from the list, which receives a cancel, and
                    // later events arrive in onTouchEvent.
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val recyclerView = (getChildAt(0) as? RecyclerView) ?: return super.onTouchEvent(ev)

        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    val dy = ev.rawY - touchStartY
                    if (abs(dy - dragOffset) > 5) {
                        // The list follows the finger at a fifth of the distance
                        recyclerView.translationY = dy * 0.2f
                        // For a 100 pixel pull the list moves 20 pixels; saving dy sets the point
                        // the next 5 pixel threshold is measured from.
                        dragOffset = dy
                    }
                }

            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    // Springs the list back to its resting position over 300 ms.
                    recyclerView.animate()
                        .translationY(0f)
                        .setDuration(300)
                        .start()
                }

            }
        }
        return super.onTouchEvent(ev)
    }
}
