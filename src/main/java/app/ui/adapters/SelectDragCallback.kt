/*
 * Lets the user reorder a SelectionHolder's items by dragging rows in an ItemTouchHelper. onMove
 * moves the item within the backing list and tells selectAdapter.folder about the move, while
 * onSelectedChanged and clearView enlarge the dragged row and show an icon, then undo that.
 */
package app.ui.adapters

import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.intent.ViewUtils
import gallery.hidepictures.photovault.lockgallery.biz.select.SelectionHolder
import np.NPFog
import java.util.Collections

class SelectDragCallback(
    private val selectAdapter: SelectionHolder
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.adapterPosition
        // Drag flags 12 are ItemTouchHelper.LEFT (4) plus RIGHT (8) and swipe flags are 0, so rows
        // drag only sideways and are never swiped.
        return ItemTouchHelper.Callback.makeMovementFlags(
            12,
            0
        )
    }


    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val items = selectAdapter.items
        val from = source.absoluteAdapterPosition
        val to = target.absoluteAdapterPosition
        // Out-of-range positions leave the list unchanged but still return true.
        if (from < 0 || to < 0 || from >= items.size || to >= items.size) return true
        // Adjacent swaps carry the moved item step by step: from 1 to 3 swaps (1,2) then (2,3), so
        // the item ends at 3 and the old items 2 and 3 move to 1 and 2.
        if (from < to) {
            for (i in from until to) {
                java.util.Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                java.util.Collections.swap(items, i, i - 1)
            }
        }
        selectAdapter.folder?.notifyItemMoved(from, to)
        return true
    }


    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder?.itemView?.scaleX = 1.2f
            viewHolder?.itemView?.scaleY = 1.2f
            viewHolder?.itemView?.findViewById<ImageView>(NPFog.d(2124667978))?.let {
                ViewUtils.show(it)
            }
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Skipped while the RecyclerView computes its layout, leaving the row enlarged with its
        // icon shown.
        if (!recyclerView.isComputingLayout) {
            viewHolder.itemView.scaleX = 1.0f
            viewHolder.itemView.scaleY = 1.0f
            viewHolder.itemView.findViewById<ImageView>(NPFog.d(2124667978))?.let {
                ViewUtils.hide(it)
            }

        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }
}
