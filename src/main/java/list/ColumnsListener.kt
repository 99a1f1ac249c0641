package list

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of a grid list: [setColumnSpacing] pixels between columns and [setRowSpacing]
 * pixels between rows, none on the outer edges. A list that is not a grid counts as one column.
 */
class ColumnsListener(val context: Context) : RecyclerView.ItemDecoration() {

    private var columnSpacing = 0
    private var rowSpacing = 0

    fun setColumnSpacing(px: Int): ColumnsListener {
        columnSpacing = px
        return this
    }

    fun setRowSpacing(px: Int): ColumnsListener {
        rowSpacing = px
        return this
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val grid = parent.layoutManager as? GridLayoutManager
        val spanCount = grid?.spanCount ?: 1
        val lookup = grid?.spanSizeLookup
        val column = lookup?.getSpanIndex(position, spanCount) ?: 0
        val row = lookup?.getSpanGroupIndex(position, spanCount) ?: position
        val span = lookup?.getSpanSize(position) ?: 1
        // Each cell takes its share of the gaps, so that all columns keep the same width.
        outRect.left = column * columnSpacing / spanCount
        outRect.right = columnSpacing - (column + span) * columnSpacing / spanCount
        outRect.top = if (row > 0) rowSpacing else 0
    }
}
