package com.syvinix.easyrv.layoutmanager

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.scroll.StaggeredScrollRestorer

/**
 * A [StaggeredGridLayoutManager] whose scroll asked for before the first layout is kept in
 * [D]/[E] and done once the list has been laid out.
 */
open class HoverStaggeredGridLayoutManager(
    spanCount: Int,
    orientation: Int = RecyclerView.VERTICAL,
) : StaggeredGridLayoutManager(spanCount, orientation) {

    /** The pending scroll position, or -1. */
    @JvmField
    var D: Int = RecyclerView.NO_POSITION

    /** The pending scroll offset, or Integer.MIN_VALUE. */
    @JvmField
    var E: Int = Int.MIN_VALUE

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
            D = position
            E = offset
            val observer = rv.viewTreeObserver
            observer.addOnGlobalLayoutListener(StaggeredScrollRestorer(this, observer))
            return
        }
        D = RecyclerView.NO_POSITION
        E = Int.MIN_VALUE
        super.scrollToPositionWithOffset(position, offset)
    }
}
