package com.syvinix.easyrv.layoutmanager

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.scroll.LinearScrollRestorer

/**
 * A [LinearLayoutManager] that keeps one item ([j], the hover position) pinned to the start of
 * the list while it is attached and scrolled past, and that can centre the target of a smooth
 * scroll (see [HoverScrollHelper]). A scroll asked for before the first layout is kept in
 * [g]/[h] and done once the list has been laid out.
 */
open class HoverLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /** The hover position; -1 when no item is pinned. */
    @JvmField
    var j: Int = -1

    /** The pending scroll position, or -1. */
    @JvmField
    var g: Int = RecyclerView.NO_POSITION

    /** The pending scroll offset, or Integer.MIN_VALUE. */
    @JvmField
    var h: Int = Int.MIN_VALUE

    @JvmField
    var a: HoverScrollHelper? = HoverScrollHelper()

    val hoverState: HoverScrollHelper?
        get() = a

    val scrollController: HoverScrollHelper?
        get() = a

    private var recyclerView: RecyclerView? = null
    private var pinnedView: View? = null

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        recyclerView = null
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        updatePinned()
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        if (scrolled != 0) updatePinned()
        return scrolled
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        if (scrolled != 0) updatePinned()
        return scrolled
    }

    /** Keeps the view at the hover position at the start edge while it would scroll out. */
    private fun updatePinned() {
        pinnedView?.let {
            it.translationX = 0f
            it.translationY = 0f
            it.translationZ = 0f
        }
        pinnedView = null
        if (j < 0) return
        val view = findViewByPosition(j) ?: return
        if (orientation == RecyclerView.VERTICAL) {
            val top = getDecoratedTop(view)
            if (top < paddingTop) view.translationY = (paddingTop - top).toFloat()
        } else {
            val left = getDecoratedLeft(view)
            if (left < paddingLeft) view.translationX = (paddingLeft - left).toFloat()
        }
        view.translationZ = 1f
        pinnedView = view
    }

    override fun scrollToPositionWithOffset(position: Int, offset: Int) {
        val rv = recyclerView
        if (rv != null && childCount == 0 && itemCount == 0) {
            // Nothing is laid out yet: the scroll is done after the next layout pass.
            g = position
            h = offset
            val observer = rv.viewTreeObserver
            observer.addOnGlobalLayoutListener(LinearScrollRestorer(this, observer))
            return
        }
        g = RecyclerView.NO_POSITION
        h = Int.MIN_VALUE
        super.scrollToPositionWithOffset(position, offset)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val helper = a
        if (helper == null || !helper.a) {
            super.smoothScrollToPosition(recyclerView, state, position)
            return
        }
        helper.a = false
        val scroller = CenterSmoothScroller(recyclerView.context)
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    /** Scrolls the target into the middle of the list. */
    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return 50f / displayMetrics.densityDpi
        }
    }
}
