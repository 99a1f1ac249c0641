/*
 * Draws a fast-scroll thumb over the list and turns drags on it into scrolling. Any vertical
 * scroll calls showThumb, which sets thumbVisible and posts the shared hideThumb runnable to clear
 * it later. Each draw rebuilds thumbRect from the scroll offset, paints the thumb, and paints the
 * section bubble only while dragging. A down touch on the thumb starts a drag in either touch
 * method. Each move is mapped from the thumb's top back to a scroll position, and up or cancel
 * ends the drag and schedules the hide again.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.views.fastscroll.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The media and album lists: a RecyclerView with a fast-scroll thumb on its end edge. The thumb
 * shows while the list scrolls and fades after a pause; dragging it jumps through the list, and
 * when the adapter is a [SectionIndexer] a bubble next to the thumb shows the section (e.g. the
 * date) of the row under it. [setFastScrollEnabled] turns the thumb off, and
 * [setOnFastScrollStateChangeListener] hears when a thumb drag starts and stops.
 */
open class FastScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /** An adapter that names the section of a row, shown in the bubble while dragging the thumb. */
    interface SectionIndexer {
        fun getSectionName(position: Int): String
    }

    /** An adapter that knows the height of its rows by view type (rows of a grid that span). */
    interface SpanProvider {
        fun getItemHeight(recyclerView: RecyclerView, viewHolder: ViewHolder?, viewType: Int): Int
    }

    /** The same measure, for adapters that may be asked before the list is attached. */
    interface ItemHeightProvider {
        fun getItemHeight(recyclerView: RecyclerView?, viewHolder: ViewHolder?, viewType: Int): Int
    }

    /** Hears when the user starts and stops dragging the thumb. */
    interface OnFastScrollStateChangeListener {
        fun onFastScrollStart() {}
        fun onFastScrollStop() {}
    }

    /**
     * Every size below is in dp scaled to pixels, so at density 3 the thumb is 18 by 144 px.
     */
    private val density = context.resources.displayMetrics.density
    private val thumbWidth = 6f * density
    private val thumbHeight = 48f * density
    /**
     * The touch band is wider than the drawn thumb, so a press within 28dp of the edge can still
     * grab it.
     */
    private val touchWidth = 28f * density
    private val thumbMargin = 4f * density
    private val bubbleTextSize = 14f * density
    private val bubblePadding = 10f * density

    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(160, 120, 120, 120) }
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(220, 60, 60, 60) }
    private val bubbleTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = bubbleTextSize
    }
    private val thumbRect = RectF()

    /** Drawn in place of the plain thumb when set (e.g. a themed thumb image). */
    var thumbDrawable: Drawable? = null
        set(value) {
            field = value
            invalidate()
        }

    private var fastScrollOn = true
    private var dragging = false
    private var thumbVisible = false
    private var dragOffsetY = 0f
    private var stateListener: OnFastScrollStateChangeListener? = null
    /**
     * One shared instance, so removeCallbacks can cancel the pending hide before a new one is
     * posted.
     */
    private val hideThumb = Runnable {
        thumbVisible = false
        invalidate()
    }

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only vertical movement shows the thumb. Scrolls made by scrollToThumbAt also
                // come here, but showThumb posts no hide while dragging.
                if (dy != 0) showThumb()
            }
        })
    }

    fun setFastScrollEnabled(enabled: Boolean) {
        fastScrollOn = enabled
        // Clearing both flags makes draw and isOnThumb return early until the thumb is enabled and
        // scrolled again.
        if (!enabled) {
            thumbVisible = false
            dragging = false
        }
        invalidate()
    }

    fun isFastScrollEnabled(): Boolean = fastScrollOn

    fun setOnFastScrollStateChangeListener(listener: OnFastScrollStateChangeListener?) {
        stateListener = listener
    }

    /**
     * When the content fits in the view, the thumb is never drawn and never takes touches.
     */
    private fun canScroll(): Boolean = computeVerticalScrollRange() > computeVerticalScrollExtent()

    private fun showThumb() {
        if (!fastScrollOn || !canScroll()) return
        thumbVisible = true
        // Removing first makes a burst of scrolls restart the 1500 ms delay instead of queueing
        // many hides; stopDrag calls this again to post the hide after a drag.
        removeCallbacks(hideThumb)
        if (!dragging) postDelayed(hideThumb, HIDE_DELAY_MS)
        invalidate()
    }

    private fun isRtl(): Boolean = layoutDirection == LAYOUT_DIRECTION_RTL

    /** Puts [thumbRect] where the current scroll offset says. */
    private fun updateThumbRect() {
        val range = computeVerticalScrollRange() - computeVerticalScrollExtent()
        // The track is how far the thumb's top can travel: at height 1000 with no padding and a
        // 144 px thumb it is 856. An offset of 500 in a range of 2000 gives fraction 0.25 and a
        // top of 214.
        val track = height - paddingTop - paddingBottom - thumbHeight
        val fraction = if (range > 0) computeVerticalScrollOffset().toFloat() / range else 0f
        val top = paddingTop + track * fraction.coerceIn(0f, 1f)
        val left = if (isRtl()) thumbMargin else width - thumbMargin - thumbWidth
        thumbRect.set(left, top, left + thumbWidth, top + thumbHeight)
    }

    override fun draw(c: Canvas) {
        super.draw(c)
        // Painted after super.draw so it lies over the rows; while dragging it stays shown even if
        // the hide already ran.
        if (!fastScrollOn || !(thumbVisible || dragging) || !canScroll()) return
        updateThumbRect()
        val drawable = thumbDrawable
        if (drawable != null) {
            drawable.setBounds(thumbRect.left.toInt(), thumbRect.top.toInt(), thumbRect.right.toInt(), thumbRect.bottom.toInt())
            drawable.draw(c)
        } else {
            val radius = thumbWidth / 2
            c.drawRoundRect(thumbRect, radius, radius, thumbPaint)
        }
        if (dragging) drawBubble(c)
    }

    private fun drawBubble(c: Canvas) {
        val indexer = adapter as? SectionIndexer ?: return
        val position = positionUnderThumb()
        if (position == NO_POSITION) return
        // An adapter that throws is treated as giving an empty name, which skips the bubble.
        val name = try {
            indexer.getSectionName(position)
        } catch (e: Exception) {
            ""
        }
        if (name.isEmpty()) return
        val textWidth = bubbleTextPaint.measureText(name)
        val bubbleWidth = textWidth + 2 * bubblePadding
        val bubbleHeight = bubbleTextSize + 2 * bubblePadding
        // The centre is clamped so the whole bubble stays inside the view near the top and bottom
        // edges.
        val centerY = thumbRect.centerY().coerceIn(bubbleHeight / 2, height - bubbleHeight / 2)
        val left = if (isRtl()) thumbRect.right + thumbMargin * 2 else thumbRect.left - thumbMargin * 2 - bubbleWidth
        val bubble = RectF(left, centerY - bubbleHeight / 2, left + bubbleWidth, centerY + bubbleHeight / 2)
        c.drawRoundRect(bubble, bubbleHeight / 2, bubbleHeight / 2, bubblePaint)
        // Ascent is negative, so this puts the text's middle on the bubble's middle.
        val baseline = bubble.centerY() - (bubbleTextPaint.descent() + bubbleTextPaint.ascent()) / 2
        c.drawText(name, bubble.left + bubblePadding, baseline, bubbleTextPaint)
    }

    private fun positionUnderThumb(): Int {
        val count = adapter?.itemCount ?: 0
        if (count == 0) return NO_POSITION
        val track = height - paddingTop - paddingBottom - thumbHeight
        // Uses the thumbRect left by the last updateThumbRect. The thumb's share of the track
        // picks the row: a fraction of 0.5 over 101 items gives position 50.
        val fraction = if (track > 0) (thumbRect.top - paddingTop) / track else 0f
        return (fraction.coerceIn(0f, 1f) * (count - 1)).toInt()
    }

    private fun isOnThumb(x: Float, y: Float): Boolean {
        if (!fastScrollOn || !canScroll() || !(thumbVisible || dragging)) return false
        // The rect is rebuilt here because a touch can arrive before any draw has placed it.
        updateThumbRect()
        val inEdge = if (isRtl()) x <= touchWidth else x >= width - touchWidth
        // The hit area reaches 2 * thumbMargin above and below the thumb, on top of the edge band.
        return inEdge && y >= thumbRect.top - thumbMargin * 2 && y <= thumbRect.bottom + thumbMargin * 2
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Intercepting the down takes the whole gesture away from the rows before they can react
        // to it.
        if (e.actionMasked == MotionEvent.ACTION_DOWN && isOnThumb(e.x, e.y)) {
            startDrag(e.y)
            return true
        }
        // Once a drag has started, every later event is kept for onTouchEvent.
        return dragging || super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (!dragging) {
            // Reached when no child took the down, so interception never ran.
            if (e.actionMasked == MotionEvent.ACTION_DOWN && isOnThumb(e.x, e.y)) {
                startDrag(e.y)
                return true
            }
            return super.onTouchEvent(e)
        }
        when (e.actionMasked) {
            // Subtracting the grab offset keeps the point first touched on the thumb under the
            // finger.
            MotionEvent.ACTION_MOVE -> scrollToThumbAt(e.y - dragOffsetY)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopDrag()
        }
        return true
    }

    private fun startDrag(y: Float) {
        dragging = true
        dragOffsetY = y - thumbRect.top
        removeCallbacks(hideThumb)
        // Stops an enclosing scrolling parent from taking the gesture mid-drag.
        parent?.requestDisallowInterceptTouchEvent(true)
        stateListener?.onFastScrollStart()
        invalidate()
    }

    private fun stopDrag() {
        dragging = false
        parent?.requestDisallowInterceptTouchEvent(false)
        stateListener?.onFastScrollStop()
        // Posts the delayed hide that startDrag cancelled.
        showThumb()
    }

    /** Scrolls so that the thumb's top lands at [thumbTop]. */
    private fun scrollToThumbAt(thumbTop: Float) {
        val count = adapter?.itemCount ?: return
        if (count == 0) return
        val track = height - paddingTop - paddingBottom - thumbHeight
        val fraction = if (track > 0) ((thumbTop - paddingTop) / track).coerceIn(0f, 1f) else 0f
        val manager = layoutManager
        // Linear managers, grids among them, jump straight to a row index: a fraction of 0.5 over
        // 101 items puts row 50 at the top.
        if (manager is LinearLayoutManager) {
            val target = (fraction * (count - 1)).toInt()
            manager.scrollToPositionWithOffset(target, 0)
        } else {
            val range = computeVerticalScrollRange() - computeVerticalScrollExtent()
            // Other managers scroll by the pixel distance between the target offset and the
            // current one.
            scrollBy(0, (fraction * range).toInt() - computeVerticalScrollOffset())
        }
        invalidate()
    }

    override fun onDetachedFromWindow() {
        // Drops a pending hide so the handler no longer holds this view after it is detached.
        removeCallbacks(hideThumb)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val HIDE_DELAY_MS = 1500L
    }
}
