/*
 * Reserves divider space around each RecyclerView item and paints the drawable into that space.
 * getItemOffsets sizes the space from the item's adapter position and the resolved orientation.
 * onDraw then draws against each laid-out child's edges using the same thickness and orientation
 * lookups, so both stay aligned only while size, drawable and orientation are unchanged between
 * layout and draw.
 */
package com.syvinix.easyrv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvinix.easyrv.annotaion.DividerOrientation

/**
 * Dividers for a list or grid: [size] pixels of [drawable] between rows (HORIZONTAL), between
 * columns (VERTICAL) or both (GRID), and around the outside as well when [showEdge] is set. The
 * orientation follows a GridLayoutManager (GRID) unless set.
 */
class DividerDecoration(val context: Context) : RecyclerView.ItemDecoration() {

    var drawable: Drawable? = ColorDrawable(0x1F000000)

    /** The thickness in pixels; when unset, the drawable's own size, else 1dp. */
    var size: Int = 0

    var showEdge: Boolean = false

    var orientation: DividerOrientation? = null

    /** The divider is drawn only while this is set. */
    var enabled: Boolean = true

    /**
     * The default ColorDrawable reports -1 intrinsic height, so it falls to 1dp: a density of 2.75
     * gives 3.25, which truncates to 3 pixels.
     */
    private fun thickness(): Int = when {
        size > 0 -> size
        (drawable?.intrinsicHeight ?: -1) > 0 -> drawable!!.intrinsicHeight
        else -> (context.resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun orientationOf(parent: RecyclerView): DividerOrientation {
        orientation?.let { return it }
        // GridLayoutManager is tested first because it extends LinearLayoutManager. A vertical
        // list gets HORIZONTAL, meaning lines between its rows.
        return when (val lm = parent.layoutManager) {
            is GridLayoutManager -> DividerOrientation.GRID
            is LinearLayoutManager -> if (lm.orientation == RecyclerView.VERTICAL) DividerOrientation.HORIZONTAL else DividerOrientation.VERTICAL
            else -> DividerOrientation.HORIZONTAL
        }
    }

    private fun spanCount(parent: RecyclerView): Int = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no offset.
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val t = thickness()
        when (orientationOf(parent)) {
            DividerOrientation.HORIZONTAL -> {
                if (showEdge && position == 0) outRect.top = t
                // Without edges the last item gets no bottom space; with edges every item does.
                if (position < count - 1 || showEdge) outRect.bottom = t
            }
            DividerOrientation.VERTICAL -> {
                if (showEdge && position == 0) outRect.left = t
                if (position < count - 1 || showEdge) outRect.right = t
            }
            DividerOrientation.GRID -> {
                val spans = spanCount(parent)
                val column = position % spans
                val row = position / spans
                // Rows is count over spans rounded up. With 7 items in 3 spans there are 3 rows,
                // so only item 6 lacks a bottom offset.
                val rows = (count + spans - 1) / spans
                // Each column's left and right offsets add to the same total, so cells keep equal
                // widths while every gap is t. With t 9 and 3 spans, edge mode gives 9/3, 6/6 and
                // 3/9; the other mode gives 0/6, 3/3 and 6/0.
                if (showEdge) {
                    outRect.left = t - column * t / spans
                    outRect.right = (column + 1) * t / spans
                    if (row == 0) outRect.top = t
                    outRect.bottom = t
                } else {
                    outRect.left = column * t / spans
                    outRect.right = t - (column + 1) * t / spans
                    if (row < rows - 1) outRect.bottom = t
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!enabled) return
        val d = drawable ?: return
        val t = thickness()
        val orientation = orientationOf(parent)
        val spans = if (orientation == DividerOrientation.GRID) spanCount(parent) else 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val lp = child.layoutParams as RecyclerView.LayoutParams
            val position = parent.getChildAdapterPosition(child)
            if (orientation != DividerOrientation.VERTICAL) {
                // Adding the margin and translation keeps the line attached to a child while it
                // animates.
                val top = child.bottom + lp.bottomMargin + child.translationY.toInt()
                d.setBounds(child.left, top, child.right, top + t)
                d.draw(canvas)
                // Positions below spans form the first row, which is just item 0 outside GRID.
                if (showEdge && position in 0 until spans) {
                    d.setBounds(child.left, child.top - t, child.right, child.top)
                    d.draw(canvas)
                }
            }
            if (orientation != DividerOrientation.HORIZONTAL) {
                val left = child.right + lp.rightMargin + child.translationX.toInt()
                d.setBounds(left, child.top, left + t, child.bottom)
                d.draw(canvas)
                // The left edge is drawn for the first grid column, or for the first item
                // otherwise.
                if (showEdge && position >= 0 && (if (orientation == DividerOrientation.GRID) position % spans == 0 else position == 0)) {
                    d.setBounds(child.left - t, child.top, child.left, child.bottom)
                    d.draw(canvas)
                }
            }
        }
    }
}
