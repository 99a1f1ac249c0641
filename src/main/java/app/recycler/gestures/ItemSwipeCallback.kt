/*
 * Handles drag and swipe for an ItemAdapter-backed RecyclerView. The model in each holder sets the
 * allowed directions: a Counter's count gives the drag flags and a Prioritized item's priority
 * gives the swipe flags. A drag swaps entries in the adapter's items list, and a swipe removes
 * one. Both correct the index for header rows. While swiping, only a child tagged "swipe" is moved
 * if the item has one.
 */
package app.recycler.gestures

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter as BindingAdapter
import app.list.ItemAdapter.AdapterBinding
import callbacks.Counter
import callbacks.Prioritized
import recycler.RecyclerSetup
import java.util.Collections

class ItemSwipeCallback : ItemTouchHelper.Callback() {

    /**
     * dragSource and dragTarget hold the last holders swapped by onMove. dragState holds the last
     * non-idle action state that onSelectedChanged received.
     */
    var dragSource: AdapterBinding? = null
    var dragTarget: AdapterBinding? = null
    var dragState = 0

    override fun getMovementFlags(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
    ): Int {

        // Holders that are not AdapterBinding, or whose model is neither Counter nor
        // Prioritized, get 0 flags and cannot be dragged or swiped.
        var count = 0
        var priority = 0
        if (viewHolder is AdapterBinding) {
            val entity = viewHolder.getModel()
            if (entity is Counter) {
                count = entity.count
            }
            if (entity is Prioritized) {
                priority = entity.priority
            }
        }

        // makeMovementFlags takes drag flags first and swipe flags second. For example, count UP
        // or DOWN (3) with priority 0 allows vertical drag and no swipe.
        return makeMovementFlags(count, priority)
    }

    /**
     * The swipe threshold is a fraction of the item's size, so 1.0 requires dragging the full
     * width before the swipe counts.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return 1.0f
    }

    @Suppress("UNCHECKED_CAST")
    override fun onMove(
        recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder,
    ): Boolean {
        val baseAdapter = RecyclerSetup.getBindingAdapter(recyclerView)
        val fromPosition = recyclerView.getChildLayoutPosition(source.itemView)
        val toPosition = recyclerView.getChildLayoutPosition(target.itemView)
        // Only drops onto a Counter model with nonzero count cause a swap. With 2 headers, layout
        // positions 5 and 6 swap items 3 and 4. items must be an ArrayList at runtime or the cast
        // throws.
        if (source is AdapterBinding && target is AdapterBinding) {
            val model = target.getModel()
            if (model is Counter && model.count != 0) {
                baseAdapter.notifyItemMoved(fromPosition, toPosition)
                Collections.swap(
                    baseAdapter.items as ArrayList<Any?>,
                    fromPosition - baseAdapter.headers.size,
                    toPosition - baseAdapter.headers.size
                )
                dragSource = source
                dragTarget = target
            }
        }

        // Returning false means ItemTouchHelper does not call onMoved. The adapter notification
        // above is what shows the move.
        return false
    }


    @Suppress("UNCHECKED_CAST")
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val baseAdapter = viewHolder.bindingAdapter as? BindingAdapter
        // The layout position includes header rows, so headers.size is subtracted for the items index.
        val position = viewHolder.layoutPosition

        // The removal is announced before the entry is dropped from items. With 1 header, position
        // 4 removes items[3].
        baseAdapter?.notifyItemRemoved(position)
        (baseAdapter?.items as ArrayList<Any?>).removeAt(position - baseAdapter.headers.size)
    }

    /**
     * Drag and swipe states are saved in dragState. The idle call does not reset it, so it keeps
     * the last active state.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            if (dragState == ItemTouchHelper.ACTION_STATE_DRAG && dragSource != null && dragTarget != null) {
                dragSource!!
                dragTarget!!
            }
        } else {
            dragState = actionState
        }
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        // During a swipe, a child tagged "swipe" is shifted by dX while the rest of the row stays
        // in place. Without such a child, and for drags, the default drawing moves the whole item.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            val foreView = viewHolder.itemView.findViewWithTag<View?>("swipe")
            if (foreView != null) {
                foreView.translationX = dX
            } else {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }
}
