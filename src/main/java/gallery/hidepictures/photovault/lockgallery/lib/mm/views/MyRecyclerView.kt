/*
 * A RecyclerView built on FastScrollRecyclerView that adds pinch-zoom callbacks, a gesture-end
 * hook, fast-scroll section names, and a scroll offset and range built from measured row heights.
 * dispatchTouchEvent keeps the parent from intercepting, passes events on, and feeds them to the
 * scale detector while zoom is enabled. ZoomScaleListener turns a large enough pinch into at most
 * one zoomIn or zoomOut per gesture, and the end of the gesture re-arms it. For SpanProvider
 * adapters, the two compute methods replace the default estimates with sums cached in
 * mScrollOffsets.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sections.SectionNameCallback
import app.utils.Flag
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.fastscroll.views.FastScrollRecyclerView

open class MyRecyclerView(context: Context, attrs: AttributeSet) : FastScrollRecyclerView(context, attrs) {
    private val handler: Handler
    /**
     * Holds the time in ms when the last gesture ended. ZoomScaleListener ignores pinches for 500
     * ms after that time.
     */
    var lastTouchTime: Long = 0
    private var zoomEnabled = false
    /**
     * A value of 1.0 means no zoom step has fired in the current gesture. A zoom step stores the
     * detector's factor here, which blocks further steps until the gesture ends.
     */
    var zoomScale = 1.0f
    private val touchEnabled = true
    private var zoomListener: ZoomListener? = null
    private val scaleDetector: ScaleGestureDetector
    private val resetRunnable: Runnable
    val dimensionPx = context.getResources().getDimensionPixelSize(2131166022)

    var endlessScrollListener: EndlessScrollListener?
        get() = null
        set(value) {
        }

    var recyclerScrollCallback: Flag?
        get() = null
        set(value) {
        }

    init {
        this.handler = Handler()
        this.setItemAnimator(null)
        if (this.getLayoutManager() is LinearLayoutManager) {
            val layoutManager = this.getLayoutManager()
            val manager = layoutManager as LinearLayoutManager
        }

        val holder = RecyclerHolder(this)
        this.scaleDetector = ScaleGestureDetector(getContext(), ZoomScaleListener(holder))
        // Posted nowhere; removing it at the end of a gesture is a no-op kept from the original.
        this.resetRunnable = Runnable { }
    }

    public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
    }

    public override fun onScrollStateChanged(state: Int) {
    }

    public override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!this.touchEnabled) {
            return false
        } else {
            // Called on every event, so an enclosing scroller or pager cannot take over this
            // gesture.
            this.getParent().requestDisallowInterceptTouchEvent(true)

            // Exceptions from the normal dispatch are printed and swallowed, so the zoom and
            // gesture-end handling below still runs.
            try {
                super.dispatchTouchEvent(ev)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val action = ev.getAction()
            // Actions 1 and 3 are MotionEvent.ACTION_UP and ACTION_CANCEL, which mark the end of a
            // gesture.
            if (action != 1 && action != 3) {
                return if (this.zoomEnabled) this.scaleDetector.onTouchEvent(ev) else true
            } else {
                this.handler.removeCallbacks(this.resetRunnable)
                // Resetting zoomScale re-arms ZoomScaleListener for the next pinch, and
                // lastTouchTime starts its 500 ms quiet period.
                this.zoomScale = 1.0f
                this.lastTouchTime = System.currentTimeMillis()
                this.touchGestureEnd?.invoke()
                return true
            }
        }
    }

    public override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        super.onMeasure(widthSpec, heightSpec)
        if (this.dimensionPx > -1) {
            this.getMeasuredHeight()
            this.getMeasuredHeight()
        }
    }

    fun setupZoomListener(zoomListener: ZoomListener?) {
        this.zoomEnabled = zoomListener != null
        this.zoomListener = zoomListener
    }

    private var touchGestureEnd: (() -> Any?)? = null

    /** Runs [action] each time a touch gesture ends (finger up or cancel); null removes it. */
    fun setOnTouchGestureEnd(action: (() -> Any?)?) {
        touchGestureEnd = action
    }

    /** Uses the drawable [drawableRes] of [context] as the fast-scroll thumb. */
    fun setFastScrollThumb(drawableRes: Int, context: Context) {
        thumbDrawable = ContextCompat.getDrawable(context, drawableRes)
    }

    private var sectionScrollListener: OnScrollListener? = null

    /**
     * Tells [callback] when a thumb drag starts and ends and, while it lasts, the section name of
     * the first visible row (when the adapter names sections). Null removes the callback.
     */
    fun setSectionNameCallback(callback: SectionNameCallback?) {
        // Any earlier section listener is removed first, so repeated calls leave at most one
        // attached.
        sectionScrollListener?.let { removeOnScrollListener(it) }
        sectionScrollListener = null
        if (callback == null) {
            setOnFastScrollStateChangeListener(null)
            return
        }
        // This flag is shared by both objects, so section names are sent only between
        // onFastScrollStart and onFastScrollStop, not on ordinary scrolls.
        var dragging = false
        setOnFastScrollStateChangeListener(object : OnFastScrollStateChangeListener {
            override fun onFastScrollStart() {
                dragging = true
                callback.onFastScrollChanged(true)
            }

            override fun onFastScrollStop() {
                dragging = false
                callback.onFastScrollChanged(false)
            }
        })
        val listener = object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!dragging) return
                // Nothing is sent for an adapter that is not a SectionIndexer, a layout that is
                // not linear, or an empty list (NO_POSITION).
                val indexer = adapter as? SectionIndexer ?: return
                val position = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
                if (position == NO_POSITION) return
                callback.onSectionName(indexer.getSectionName(position))
            }
        }
        sectionScrollListener = listener
        addOnScrollListener(listener)
    }

    /**
     * The height of the list above each adapter position, for adapters that measure their rows
     * ([FastScrollRecyclerView.SpanProvider]); it gives the fast-scroll thumb the real scroll
     * offset when rows differ in height (headers, sections, grid rows). In a grid a row counts
     * once, so the values hold for one column count: callers clear it when the span changes,
     * and it is cleared whenever the adapter's data changes.
     */
    private val mScrollOffsets = SparseIntArray()

    fun getmScrollOffsets(): SparseIntArray = mScrollOffsets

    private val offsetsObserver = object : AdapterDataObserver() {
        override fun onChanged() = mScrollOffsets.clear()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = mScrollOffsets.clear()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = mScrollOffsets.clear()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = mScrollOffsets.clear()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = mScrollOffsets.clear()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // The observer moves from the old adapter to the new one, and the cache is emptied because
        // offsets from the old rows no longer apply.
        this.adapter?.unregisterAdapterDataObserver(offsetsObserver)
        mScrollOffsets.clear()
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(offsetsObserver)
    }

    /** The height of the rows above [position], summed once and then kept in [mScrollOffsets]. */
    private fun scrollDistanceTo(position: Int, measured: SpanProvider, items: Adapter<*>): Int {
        val cached = mScrollOffsets.get(position, -1)
        if (cached >= 0) return cached
        val grid = layoutManager as? GridLayoutManager
        var total = 0
        // On a cache miss, the loop sums from position 0 and stores the offset of every row it
        // passes, so later lookups at or below position hit the cache. For example, with rows of
        // 40, 60 and 40 px, the stored offsets are 0, 40 and 100, and scrollDistanceTo(3) returns
        // 140.
        for (i in 0 until position) {
            mScrollOffsets.put(i, total)
            // In a grid only the first item of a row adds the row's height.
            if (grid == null || grid.spanSizeLookup.getSpanIndex(i, grid.spanCount) == 0) {
                // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
                // getItemHeight can receive a null holder along with the row's view type.
                total += measured.getItemHeight(this, findViewHolderForAdapterPosition(i), items.getItemViewType(i))
            }
        }
        mScrollOffsets.put(position, total)
        return total
    }

    override fun computeVerticalScrollOffset(): Int {
        val measured = adapter as? SpanProvider
        val items = adapter
        val manager = layoutManager as? LinearLayoutManager
        if (measured == null || items == null || manager == null || childCount == 0) {
            return super.computeVerticalScrollOffset()
        }
        val first = manager.findFirstVisibleItemPosition()
        val firstView = if (first == NO_POSITION) null else manager.findViewByPosition(first)
        if (firstView == null) return super.computeVerticalScrollOffset()
        // The offset is the height above the first visible row, plus the top padding, minus that
        // row's decorated top. For example, 140 px above, padding 8 and a row top of -20 give 140
        // + 8 + 20 = 168.
        return scrollDistanceTo(first, measured, items) + paddingTop - manager.getDecoratedTop(firstView)
    }

    override fun computeVerticalScrollRange(): Int {
        val measured = adapter as? SpanProvider
        val items = adapter
        if (measured == null || items == null || layoutManager !is LinearLayoutManager || items.itemCount == 0) {
            return super.computeVerticalScrollRange()
        }
        // The range is the height of all rows plus both paddings. Computing it fills the cache for
        // every position.
        return scrollDistanceTo(items.itemCount, measured, items) + paddingTop + paddingBottom
    }

    companion object {
        const val DEFAULT_FLAG = 0
        /** The direction canScrollVertically takes for scrolling up. */
        const val SCROLL_DIRECTION_UP = -1
    }

    class ZoomScaleListener(private val holder: RecyclerHolder) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        val zoomInThreshold = -0.15f
        val zoomOutThreshold = 0.15f

        public override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Returning false leaves the event unhandled, so the detector keeps accumulating from
            // the last handled event and getScaleFactor measures the whole pinch instead of single
            // steps.
            if (System.currentTimeMillis() - this.holder.containerView.lastTouchTime < 500L) {
                return false
            } else {
                // zoomScale is 1 before any step. Spreading the fingers to a factor of 1.2 gives a
                // delta of -0.2, which is below -0.15, so zoomIn fires. Pinching to 0.8 gives 0.2,
                // which is above 0.15, so zoomOut fires.
                val scaleDelta = this.holder.containerView.zoomScale - detector.getScaleFactor()
                val recyclerView = this.holder.containerView
                val listener = recyclerView.zoomListener
                if (scaleDelta < this.zoomInThreshold && recyclerView.zoomScale == 1.0F) {
                    if (listener != null) {
                        listener.zoomIn()
                    }
                    // The stored factor is more than 0.15 away from 1, so zoomScale no longer
                    // equals 1 and no second step fires until dispatchTouchEvent resets it.
                    recyclerView.zoomScale = detector.getScaleFactor()
                } else if (scaleDelta > this.zoomOutThreshold && recyclerView.zoomScale == 1.0F) {
                    if (listener != null) {
                        listener.zoomOut()
                    }
                    recyclerView.zoomScale = detector.getScaleFactor()
                }

                return false
            }
        }
    }

    interface EndlessScrollListener {
    }

    /**
     * zoomIn is called for spreading fingers and zoomOut for pinching, at most once per gesture.
     */
    interface ZoomListener {
        fun zoomIn()

        fun zoomOut()
    }
}
