package com.elnerex.spananimation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Pinch to change the column count of a grid list, with a cross-fade from the old grid to the
 * new one. The list must use a [GridLayoutManager]; the counts it steps through are set with
 * [setSpanCounts].
 */
class SpanAnimationController(val recyclerView: RecyclerView) {

    private var spanCounts: IntArray = intArrayOf(2, 3, 4, 5, 6)
    private var loopEnabled = false
    private var enabled = true

    /** Runs when a pinch is about to change the count (before the new count is set). */
    var spanChangeAction: (() -> Any?)? = null

    /** Runs after the count changed. */
    var onSpanChanged: (() -> Any?)? = null

    /** Span sizes of the grid, set on the layout manager whenever the count changes. */
    var spanSizeCallback: GridLayoutManager.SpanSizeLookup? = null

    /** Hooks of the pinch: whether a change may happen, and what runs when a pinch ends. */
    val scaleHelper = ScaleHelper()

    /** Tells whether a pinch or its animation is still going on. */
    val gestureTracker = GestureTracker()

    val drawable = FixShape(recyclerView)

    val gestureHandler = SpanScaleGestureHandler(
        recyclerView,
        drawable,
        onSpanCountChanged = { changeSpanCount(it) },
        spanCountProvider = { current, direction, step -> nextSpanCount(current, direction, step) },
        spanChangeAllowed = { current, direction -> canChange(current, direction) },
        onScaleBegin = { gestureTracker.setTracking(true) },
    )

    private val endWatcher = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: android.view.MotionEvent): Boolean {
            val action = e.actionMasked
            if (action == android.view.MotionEvent.ACTION_UP || action == android.view.MotionEvent.ACTION_CANCEL) {
                if (gestureTracker.isTracking()) {
                    gestureTracker.setTracking(false)
                    scaleHelper.onScaleEnd?.invoke()
                }
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: android.view.MotionEvent) {
            onInterceptTouchEvent(rv, e)
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    init {
        recyclerView.addOnItemTouchListener(endWatcher)
        recyclerView.addOnItemTouchListener(gestureHandler)
        // The handler takes multi-finger gestures over from the list only while this is set.
        gestureHandler.scaling = true
    }

    /** The column counts the pinch steps through, smallest first. */
    fun setSpanCounts(vararg counts: Int) {
        require(counts.isNotEmpty()) { "at least one span count" }
        spanCounts = counts.sortedArray()
    }

    /** With looping, a pinch past the last count goes on at the first one, and back. */
    fun setLoopEnabled(enabled: Boolean) {
        loopEnabled = enabled
    }

    fun isEnabled(): Boolean = enabled

    /** A disabled controller leaves pinches to the list. */
    fun setEnabled(enabled: Boolean) {
        if (this.enabled == enabled) return
        this.enabled = enabled
        gestureHandler.scaling = enabled
        if (enabled) {
            recyclerView.addOnItemTouchListener(gestureHandler)
        } else {
            recyclerView.removeOnItemTouchListener(gestureHandler)
            if (drawable.getFraction() >= 0f) drawable.finishAnimation()
        }
    }

    /** Pinches change the count only while the list shows a grid. */
    fun applySpan(isGridMode: Boolean) {
        setEnabled(isGridMode)
        val lm = recyclerView.layoutManager as? GridLayoutManager ?: return
        spanSizeCallback?.let { lm.spanSizeLookup = it }
    }

    private fun indexOfNearest(count: Int): Int {
        var best = 0
        for (i in spanCounts.indices) {
            if (kotlin.math.abs(spanCounts[i] - count) < kotlin.math.abs(spanCounts[best] - count)) best = i
        }
        return best
    }

    /** The count [step] places away from [current] in [direction] (-1 fewer columns, 1 more). */
    fun nextSpanCount(current: Int, direction: Int, step: Int): Int {
        val index = indexOfNearest(current)
        var target = index + direction * step
        val size = spanCounts.size
        target = if (loopEnabled) {
            ((target % size) + size) % size
        } else {
            target.coerceIn(0, size - 1)
        }
        return spanCounts[target]
    }

    private fun canChange(current: Int, direction: Int): Boolean {
        return loopEnabled || nextSpanCount(current, direction, 1) != current
    }

    /** Sets the new count behind a picture of the old grid, then pictures the new grid. */
    fun changeSpanCount(newCount: Int) {
        val lm = recyclerView.layoutManager as? GridLayoutManager ?: return
        if (newCount == lm.spanCount || newCount < 1) return
        spanChangeAction?.invoke()
        val start = capture()
        if (start != null) drawable.begin(start)
        lm.spanCount = newCount
        spanSizeCallback?.let { lm.spanSizeLookup = it }
        recyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                v.removeOnLayoutChangeListener(this)
                v.post {
                    if (drawable.startBitmap != null) {
                        drawable.endBitmap = capture()
                        drawable.invalidateSelf()
                    }
                }
            }
        })
        recyclerView.requestLayout()
        onSpanChanged?.invoke()
    }

    private fun capture(): Bitmap? {
        val w = recyclerView.width
        val h = recyclerView.height
        if (w <= 0 || h <= 0) return null
        return try {
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            drawable.capturing = true
            try {
                val canvas = Canvas(bitmap)
                recyclerView.draw(canvas)
                // Items that hand in their own picture are drawn with it over their place.
                scaleHelper.itemPredicate?.let { provider ->
                    for (i in 0 until recyclerView.childCount) {
                        val child = recyclerView.getChildAt(i)
                        val picture = provider(child) ?: continue
                        val dst = android.graphics.RectF(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat())
                        canvas.drawBitmap(picture, null, dst, null)
                    }
                }
            } finally {
                drawable.capturing = false
            }
            bitmap
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    class ScaleHelper {
        /** Gives an item view's own picture for the grid's snapshot, or null to draw the view. */
        var itemPredicate: ((View) -> Bitmap?)? = null

        /** Runs when a pinch ends. */
        var onScaleEnd: (() -> Any?)? = null
    }

    inner class GestureTracker {
        private var tracking = false
        private var suppressed = false

        fun isTracking(): Boolean = tracking

        fun setTracking(tracking: Boolean) {
            this.tracking = tracking
        }

        fun isSuppressed(): Boolean = suppressed

        fun setSuppressed(suppressed: Boolean) {
            this.suppressed = suppressed
        }

        /** True while a pinch or the animation after it still runs. */
        fun isReady(): Boolean = tracking || drawable.isLocked() || drawable.getFraction() >= 0f

        fun reset() {
            tracking = false
            suppressed = false
        }
    }
}
