/*
 * On any actual scroll, marks the controller's drawable as scrolling and stale, then refreshes it.
 */
package ui.animation

import androidx.recyclerview.widget.RecyclerView
import com.elnerex.spananimation.SpanAnimationController

class SpanScrollListener(
    val controller: SpanAnimationController
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Skips callbacks with zero delta, such as the one RecyclerView sends after a layout pass.
        if (dx != 0 || dy != 0) {
            val drawable = controller.debounceParams
            drawable.setScrolling(true)
            drawable.setStale(true)
            drawable.refresh()
        }
    }
}
