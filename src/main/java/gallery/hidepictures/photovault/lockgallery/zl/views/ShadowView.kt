/*
 * Shadow view whose alpha follows the scroll position of a linked RecyclerView. It is opaque once
 * the list is scrolled past a small threshold and transparent near the top. On attach it finds the
 * list by the resource id read in the constructor and hooks a ScrollListener and a DataObserver
 * that apply the same test; detach removes both.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util3.DensityUtil
import attrs.ViewStyleables
import gallery.hidepictures.photovault.lockgallery.common.utils.ViewFinder

class ShadowView : View {
    private var styleResId: Int = 0
    private var recyclerView: RecyclerView? = null
    private var dataObserver: DataObserver? = null
    private var scrollListener: ScrollListener? = null
    private var observedAdapter: RecyclerView.Adapter<*>? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val typedArray = context.obtainStyledAttributes(attrs, ViewStyleables.ShadowView)
        if (typedArray.hasValue(0)) {
            styleResId = typedArray.getResourceId(0, 0)
        }
        typedArray.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            // The threshold is 5 passed through DensityUtil.dp2px and is shared by both hooks. Any
            // exception here or below is swallowed, which keeps whatever hooks were already added.
            val tr = DensityUtil.dp2px(context, 5F)
            recyclerView = ViewFinder.findViewInTree(styleResId, this) as? RecyclerView
            scrollListener = ScrollListener(tr, this)
            recyclerView?.addOnScrollListener(scrollListener!!)
            dataObserver = DataObserver(tr, this)
            observedAdapter = recyclerView?.adapter
            observedAdapter?.registerAdapterDataObserver(dataObserver!!)
        } catch (throwable: Throwable) {
            // failures while hooking into the list are ignored
        }
    }

    override fun onDetachedFromWindow() {
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        // Uses the adapter captured at attach, so it unregisters from the adapter it registered
        // with.
        dataObserver?.let { observedAdapter?.unregisterAdapterDataObserver(it) }
        scrollListener = null
        observedAdapter = null
        super.onDetachedFromWindow()
    }

    class ScrollListener(val tr: Int, val view: ShadowView) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
            // The test is strictly greater: if tr is 15, an offset of 15 gives alpha 0 and 16
            // gives 1. Alpha is toggled rather than visibility, so the view keeps its layout
            // space.
            if (computeVerticalScrollOffset > tr) {
                view.alpha = 1f
            } else {
                view.alpha = 0f
            }
        }
    }

    class DataObserver(val tr: Int, val view: ShadowView) : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            // Reads the outer view's list field, and does nothing if no list was found.
            val recyclerView = view.recyclerView ?: return
            val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
            if (computeVerticalScrollOffset > tr) {
                view.alpha = 1f
            } else {
                view.alpha = 0f
            }
        }
    }
}
