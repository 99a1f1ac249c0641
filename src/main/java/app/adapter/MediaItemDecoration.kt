package app.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import utils.DensityUtils

/**
 * The media grid's default spacing: neighbouring cells sit 2dp apart, across and down, and the
 * cells of the outer columns and of the first row touch the list's edge. In a grid, a cell's left
 * and right offsets are split by its column, so every cell keeps the same width; a plain list
 * gets the gap below each row only.
 */
class MediaItemDecoration : RecyclerView.ItemDecoration() {

    /** 2dp, converted once with the density of the first list that asks. */
    private var spacing: Int = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (spacing < 0) spacing = DensityUtils.dpToPx(parent.context, 2.0f)
        val spacing = spacing
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val layoutManager = parent.layoutManager
        if (layoutManager !is GridLayoutManager) {
            outRect.set(0, 0, 0, spacing)
            return
        }
        val spanCount = layoutManager.spanCount
        val lookup = layoutManager.spanSizeLookup
        val spanSize = lookup.getSpanSize(position)
        // A header or other full-width row takes no side offsets.
        if (spanSize >= spanCount) {
            outRect.set(0, if (lookup.getSpanGroupIndex(position, spanCount) == 0) 0 else spacing, 0, 0)
            return
        }
        val column = lookup.getSpanIndex(position, spanCount)
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + spanSize) * spacing / spanCount
        outRect.top = if (lookup.getSpanGroupIndex(position, spanCount) == 0) 0 else spacing
        outRect.bottom = 0
    }
}
