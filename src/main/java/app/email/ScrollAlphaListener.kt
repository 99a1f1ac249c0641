/*
 * Makes fadeView fully opaque once the vertical scroll offset exceeds threshold and fully
 * transparent otherwise, with no partial fade; with threshold 15, offset 15 gives 0 and 16 gives
 * 1.
 */
package app.email

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ScrollAlphaListener(
    val threshold: Int,
    val fadeView: View
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (recyclerView.computeVerticalScrollOffset() > threshold) {
            fadeView.alpha = 1.0f
        } else {
            fadeView.alpha = 0.0f
        }
    }
}
