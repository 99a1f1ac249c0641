/*
 * Fades a view on scroll: alpha is 1 once the RecyclerView's vertical offset exceeds threshold,
 * otherwise 0, and an offset equal to threshold counts as hidden.
 */
package app.ui3

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ScrollAlphaListener(val threshold: Int, val targetView: View) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val scrollY = recyclerView.computeVerticalScrollOffset()
        targetView.alpha = if (scrollY > threshold) 1f else 0f
    }
}
