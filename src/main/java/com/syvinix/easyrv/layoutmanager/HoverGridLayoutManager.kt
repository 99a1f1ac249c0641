package com.syvinix.easyrv.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scroll.GridScrollRestorer

/**
 * A [GridLayoutManager] whose scroll asked for before the first layout is kept in [n]/[o] and
 * done once the list has been laid out.
 */
open class HoverGridLayoutManager @JvmOverloads constructor(
    context: Context,
    spanCount: Int,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    /** The pending scroll position, or -1. */
    @JvmField
    var n: Int = RecyclerView.NO_POSITION

    /** The pending scroll offset, or Integer.MIN_VALUE. */
    @JvmField
    var o: Int = Int.MIN_VALUE

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        recyclerView = null
    }

    override fun scrollToPositionWithOffset(position: Int, offset: Int) {
        val rv = recyclerView
        if (rv != null && childCount == 0 && itemCount == 0) {
            // Nothing is laid out yet: the scroll is done after the next layout pass.
            n = position
            o = offset
            val observer = rv.viewTreeObserver
            observer.addOnGlobalLayoutListener(GridScrollRestorer(this, observer))
            return
        }
        n = RecyclerView.NO_POSITION
        o = Int.MIN_VALUE
        super.scrollToPositionWithOffset(position, offset)
    }
}
