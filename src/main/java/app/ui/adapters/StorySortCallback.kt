/*
 * Reorders story items by dragging, with swiping off. onMove swaps entries in owner.owner.mediums
 * and in the adapter's items list in step, so both keep the same order. When a drag begins,
 * onSelectedChanged sets sortChanged and enlarges the row. clearView clears sortChanged, restores
 * the scale and refreshes every row with a payload.
 */
package app.ui.adapters

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryMenuItem
import logging.Logger2
import java.util.Collections

class StorySortCallback(
    val owner: StoryMenuItem
) : ItemTouchHelper.Callback() {

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition: Int = viewHolder.absoluteAdapterPosition
        val toPosition: Int = target.absoluteAdapterPosition
        // A move outside mediums is ignored, though true is still returned.
        if (fromPosition < owner.owner.mediums.size
            && toPosition < owner.owner.mediums.size
        ) {
            val adapter = owner.option
            @Suppress("UNCHECKED_CAST")
            val items = adapter?.items as? MutableList<Any?>

            // Neighbour swaps amount to one remove-and-insert: 2 to 5 swaps (2,3), (3,4), (4,5) in
            // both lists.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    java.util.Collections.swap(owner.owner.mediums, i, i + 1)
                    items?.let { java.util.Collections.swap(it, i, i + 1) }
                }
            } else if (toPosition + 1 <= fromPosition) {
                for (i in fromPosition downTo toPosition + 1) {
                    java.util.Collections.swap(owner.owner.mediums, i, i - 1)
                    items?.let { java.util.Collections.swap(it, i, i - 1) }
                }
            }
            Logger2.log("onItemMove: fromPosition = $fromPosition, toPosition = $toPosition")
            adapter?.notifyItemMoved(fromPosition, toPosition)
        }
        return true
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        super.clearView(recyclerView, viewHolder)
        // All of this runs only outside a layout pass, because RecyclerView rejects adapter
        // notifications while it is computing a layout.
        if (!recyclerView.isComputingLayout) {
            owner.owner.sortChanged = false
            viewHolder.itemView?.scaleX = 1.0f
            viewHolder.itemView?.scaleY = 1.0f
            // The payload lets each row's bind tell this refresh apart from a full rebind; the
            // range covers every item in mediums.
            owner.option?.notifyItemRangeChanged(
                0,
                owner.owner.mediums.size,
                "key_story_position"
            )
        }
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int = makeMovementFlags(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
        0
    )

    override fun onSelectedChanged(
        viewHolder: RecyclerView.ViewHolder?,
        actionState: Int
    ) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            owner.owner.sortChanged = true
            viewHolder?.itemView?.scaleX = 1.2f
            viewHolder?.itemView?.scaleY = 1.2f
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }
}
