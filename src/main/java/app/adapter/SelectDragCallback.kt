/*
 * Lets the user reorder a SelectedItems list by dragging horizontally, with no swipe. While a cell
 * is picked up it is scaled to 1.2 and its selectedCover image is hidden. clearView restores scale
 * 1 and the cover. onMove shifts the dragged element through adjacent swaps in selection.items,
 * then notifies selection.selectionListener so the shown list follows the data.
 */
package app.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.util5.ViewUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.select.SelectedItems
import java.util.Collections

class SelectDragCallback(private val selection: SelectedItems) :
    ItemTouchHelper.Callback() {

    @SuppressLint("RestrictedApi")
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Any state other than idle triggers the enlarged look. The idle call at release is
        // ignored here because clearView does the restoring.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder?.itemView?.scaleX = 1.2f
            viewHolder?.itemView?.scaleY = 1.2f
            viewHolder?.itemView?.findViewById<ImageView>(R.id.selectedCover)?.apply {
                ViewUtils.hide(this)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Scale and cover are restored only when the list is not computing a layout. Otherwise the
        // cell keeps the drag look after release.
        if (!recyclerView.isComputingLayout) {
            viewHolder?.itemView?.scaleX = 1f
            viewHolder?.itemView?.scaleY = 1f
            viewHolder?.itemView?.findViewById<ImageView>(R.id.selectedCover)?.apply {
                ViewUtils.show(this)
            }
        }
    }

    /**
     * LEFT and RIGHT are the only drag directions and the swipe flags are 0, so no swipe can
     * start.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        viewHolder.adapterPosition
        return ItemTouchHelper.Callback.makeMovementFlags(
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            0
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val sourcePos = source.absoluteAdapterPosition
        val targetPos = target.absoluteAdapterPosition
        // A position of -1 or at or beyond selection.items.size is not moved or notified, yet
        // onMove still returns true.
        if (sourcePos >= 0 && targetPos >= 0 && sourcePos < selection.items.size && targetPos < selection.items.size) {
            // Adjacent swaps keep the other items in order. Moving 1 to 3 in [A,B,C,D] swaps (1,2)
            // then (2,3), giving [A,C,D,B]. This is the same as removing at 1 and inserting at 3.
            if (sourcePos < targetPos) {
                for (i in sourcePos until targetPos) {
                    Collections.swap(selection.items, i, i + 1)
                }
            } else {
                // Moving 3 to 1 swaps (3,2) then (2,1), so [A,B,C,D] becomes [A,D,B,C].
                for (i in sourcePos downTo targetPos + 1) {
                    Collections.swap(selection.items, i, i - 1)
                }
            }
            // notifyItemMoved with the original positions matches a single remove and insert. If
            // selectionListener is null, the data still changes but nothing is notified.
            selection.selectionListener?.notifyItemMoved(sourcePos, targetPos)
        }
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
