/*
 * RecyclerView extension helpers: one fetches the ItemAdapter, two install hover-capable layout
 * managers, and one builds and attaches an adapter. Each helper replaces the layout manager or
 * adapter outright, so the last call wins.
 */
package draleza

import androidx.recyclerview.widget.RecyclerView
import com.syvinix.easyrv.layoutmanager.HoverGridLayoutManager
import com.syvinix.easyrv.layoutmanager.HoverLinearLayoutManager
import app.list.ItemAdapter

fun RecyclerView.getBindingAdapter(): ItemAdapter {
     val result: ItemAdapter? = this.adapter as? ItemAdapter
    // Throws when the adapter is missing or is not an ItemAdapter. It never returns null.
    return result ?: throw NullPointerException("RecyclerView has no BindingAdapter")
}

fun RecyclerView.setHoverGridLayout(spanCount: Int, @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL) {
    layoutManager = HoverGridLayoutManager(context, spanCount, orientation)
}

/**
 * A negative hoverPosition, the default, leaves the manager as it was built.
 */
fun RecyclerView.setHoverLinearLayout(hoverPosition: Int = -1, @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false) {
    val isReverse: Boolean
    val mHoverLinearLayoutManager = HoverLinearLayoutManager(
        context,
        orientation,
        reverseLayout
    )
    val isStackFromEnd: Boolean
    if (hoverPosition >= 0) {
        // Pin the hover position and re-layout
        mHoverLinearLayoutManager.j = hoverPosition
        mHoverLinearLayoutManager.requestLayout()
        isReverse = reverseLayout
    } else {
        isReverse = reverseLayout
    }
    // stackFromEnd follows reverseLayout, so a reversed list is also anchored at its end.
    layoutManager = mHoverLinearLayoutManager.apply {
        isStackFromEnd = isReverse
        setStackFromEnd(isStackFromEnd)
    }
}

inline fun RecyclerView.createAdapter(block: ItemAdapter.(RecyclerView) -> Unit): ItemAdapter {
    val mItemAdapter = ItemAdapter()
    // The block configures the adapter before it is attached, so its setup is in place when the
    // RecyclerView first uses it.
    block(mItemAdapter, this)
    adapter = mItemAdapter
     return mItemAdapter
}
