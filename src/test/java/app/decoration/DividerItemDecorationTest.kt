/*
 * Calls DividerItemDecoration.getItemOffsets for a view that was never added to a two-column
 * vertical staggered grid, so the list reports its adapter position as -1. The test passes as long
 * as that call returns without throwing.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The list spacing of a staggered grid. */
@RunWith(RobolectricTestRunner::class)
class DividerItemDecorationTest {

    @Test
    fun anItemWithoutAdapterPositionInAStaggeredGridGetsOffsets() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // An item being removed with animation has no adapter position during layout.
        val item = View(context)
        // The item carries the staggered grid's own layout params, as a child of that layout
        // manager would.
        item.layoutParams = StaggeredGridLayoutManager.LayoutParams(100, 100)
        val outRect = Rect()
        // Right-to-left handling is off, so only the left-to-right offsets are computed.
        val decoration = DividerItemDecoration(context).apply { rtlEnabled = false }
        decoration.getItemOffsets(outRect, item, list, RecyclerView.State())
        // The position the decoration was handed is confirmed as -1, the case being checked.
        assertEquals(-1, list.getChildAdapterPosition(item))
    }
}
