/*
 * Lets the user reorder folder rows by dragging, with swiping off. ItemTouchHelper asks
 * getMovementFlags first, which records the row in dragPosition so that isLongPressDragEnabled can
 * refuse the recycle bin and pinned folders. onMove shifts entries in the activity's data list and
 * notifies its adapter. onSelectedChanged enlarges the lifted row and clearView shrinks it back.
 */
package app.ui.adapters

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.help.activities.DragSortActivity
import java.util.Collections

class DragSortCallback(
    val mData: MutableList<FolderItem>,
    val dragListener: DragSortActivity.DragSortListener,
) : ItemTouchHelper.Callback() {

    /**
     * Position of the last row passed to getMovementFlags; -1 before any row has been passed.
     */
    var dragPosition = -1

    private val helper by lazy { AppConfig.getInstance(dragListener.activity) }

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun isLongPressDragEnabled(): Boolean {
        // Depends on getMovementFlags having already stored the position of the touched row.
        val item = mData[dragPosition]
        // The recycle bin and pinned folders (kept on top) make h() return false.
        return !(item.path == "recycle_bin" || item.path in helper.getPinnedFolders())
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        dragPosition = viewHolder.adapterPosition
        // Dragging is allowed in all four directions, as in a grid; the swipe flags are 0.
        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            0
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        // A position past the end of the activity's list skips the move, but true is still
        // returned.
        if (fromPosition < dragListener.activity.data.size && toPosition < dragListener.activity.data.size) {
            // move item in `fromPosition` to `toPosition` in adapter.
            if (fromPosition < toPosition) {
                // 往下拖
                for (i in fromPosition until toPosition) {
                    Collections.swap(dragListener.activity.data, i, i + 1)
                }
            } else {
                // 往上拖
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(dragListener.activity.data, i, i - 1)
                }
            }
            // The net result is one remove-and-insert, which is what notifyItemMoved describes.
            dragListener.activity.adapter?.notifyItemMoved(fromPosition, toPosition)
        }
        return true
    }

    override fun onSelectedChanged(
        viewHolder: RecyclerView.ViewHolder?,
        actionState: Int
    ) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder?.itemView?.scaleX = 1.2f
            viewHolder?.itemView?.scaleY = 1.2f
        }
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.clearView(recyclerView, viewHolder)
        if (!recyclerView.isComputingLayout) {
            viewHolder.itemView?.scaleX = 1.0f
            viewHolder.itemView?.scaleY = 1.0f
        }
    }

    /**
     * Never used: swipe is disabled and has no flags.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }
}
