/*
 * Draws a feedback row over the bottom of a RecyclerView that uses a LinearLayoutManager, and
 * turns taps on that row into the onFeedbackClick callback. On each onDrawOver pass, the caller's
 * predicate receives the last visible adapter position. The row is then drawn either level with
 * the last child or at the list's bottom, and feedbackBounds and feedbackVisible are updated. The
 * nested touch listener, registered on the first draw, reads those two fields on ACTION_UP, so a
 * tap counts only after a draw has set them.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ga.editor.basecommon.language.LanguageUtils
import debug.DebugUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import logging.DebugLog
import utils.DensityUtils
import kotlin.math.abs

/**
 * 外部调用方传入真正需要显示 Feedback 的位置
 */
class FeedbackItemDecoration(
    private val activity: FragmentActivity,
    private val visibilityPredicate: (lastPosition: Int) -> Boolean,
    private val onFeedbackClick: () -> Unit
) : RecyclerView.ItemDecoration() {

    private var feedbackView: View? = null
    private var feedbackIcon: ImageView? = null
    private var feedbackText: TextView? = null
    /**
     * 50dp in pixels, used both as the row's measured height and as the vertical step when placing
     * the row.
     */
    private val feedbackHeight: Int by lazy { DensityUtils.dpToPx(App.getAppContext(), 50f) }
    /**
     * Hit area in RecyclerView coordinates covering icon, gap and text, not the full row width.
     */
    private val feedbackBounds = RectF()
    private var feedbackListener: FeedbackTouchListener? = null
    /**
     * Set to true only by onDrawOver when the row is placed. It is cleared when the predicate
     * fails, a measured size is zero or drawing throws.
     */
    private var feedbackVisible = false

    /**
     * parentHeight is the y of the row's bottom edge on the canvas; the row occupies parentHeight
     * - feedbackHeight to parentHeight.
     */
    private fun drawFeedback(c: Canvas, parentWidth: Int, parentHeight: Int) {
        // Inflation, measuring and layout happen once, so later calls reuse the view sized to the
        // first call's parentWidth.
        if (feedbackView == null) {
            feedbackView = if (LanguageUtils.isRtl(activity)) {
                LayoutInflater.from(activity).inflate(R.layout.dialog_permission_feedback_rtl, null)
            } else {
                LayoutInflater.from(activity).inflate(R.layout.dialog_permission_feedback, null)
            }
            feedbackView?.apply {
                layoutParams = ViewGroup.LayoutParams(parentWidth, feedbackHeight)
                val widthMeasureSpec =
                    View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                val heightMeasureSpec =
                    View.MeasureSpec.makeMeasureSpec(feedbackHeight, View.MeasureSpec.EXACTLY)
                measure(widthMeasureSpec, heightMeasureSpec)
                // View.draw paints in the view's own coordinates, so this position only fixes the
                // view's size; the canvas translate below decides where it appears.
                layout(0, 0 - feedbackHeight, parentWidth, 0)

                feedbackIcon = findViewById(R.id.ivCloseFeedback)
                feedbackText = findViewById(R.id.tvFeedback)
            }
        }

        val icon = feedbackIcon
        val textView = feedbackText
        if (icon == null || textView == null) return

        // 强制设置下划线
        textView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        textView.paint.isAntiAlias = true

        val iconWidth = icon.measuredWidth
        val iconHeight = icon.measuredHeight
        val textWidth = textView.measuredWidth
        val textHeight = textView.measuredHeight

        // A zero size leaves no usable hit area, so the row is treated as hidden and taps on it
        // are ignored.
        if (iconWidth == 0 || iconHeight == 0 || textWidth == 0 || textHeight == 0) {
            DebugUtils.assertFail()
            feedbackVisible = false
            return
        }

        val space = DensityUtils.dpToPx(App.getAppContext(), 8f)

        // 计算总宽度（icon + space + text）
        val totalWidth = iconWidth + space + textWidth
        // Centres icon, gap and text. Example: width 1080, icon 48, gap 24, text 300 gives total
        // 372 and startX 354.
        val startX = (parentWidth - totalWidth) / 2
        val startY = parentHeight - feedbackHeight

        // TextView 与 ImageView 的 top 偏移
        val offsetTop = (feedbackHeight - maxOf(iconHeight, textHeight)) / 2

        // 记录点击区域
        feedbackBounds.set(
            startX.toFloat(),
            startY + offsetTop.toFloat(),
            (startX + totalWidth).toFloat(),
            (startY + offsetTop + maxOf(iconHeight, textHeight)).toFloat()
        )

        // 绘制 feedbackView
        try {
            c.save()
            // Moves the canvas origin to the row's top; restore undoes this so later drawing is
            // not shifted.
            c.translate(0f, parentHeight - feedbackHeight.toFloat())
            feedbackView!!.draw(c)
            c.restore()
        } catch (e: Exception) {
            DebugLog.logError("绘制 feedback 异常: ${e.message}")
            e.printStackTrace()
            feedbackVisible = false
        }
    }

    /**
     * Runs after the items are drawn, so the row paints on top of them.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // 添加 OnTouchListener（只添加一次）
        if (feedbackListener == null) {
            // Registered once per decoration, on the RecyclerView passed to the first draw.
            feedbackListener = FeedbackTouchListener(parent, this)
            parent.addOnItemTouchListener(feedbackListener!!)
        }

        val layoutManager = parent.layoutManager
        if (layoutManager !is LinearLayoutManager) return

        // Can be RecyclerView.NO_POSITION (-1) when no item is visible; the predicate then gets -1
        // and lastChild is null, so its top is taken as 0.
        val lastItemPosition = layoutManager.findLastVisibleItemPosition()
        val lastChild = layoutManager.findViewByPosition(lastItemPosition)

        if (!visibilityPredicate(lastItemPosition)) {
            feedbackVisible = false
            return
        }

        val lastChildTop = lastChild?.top ?: 0

        // Example with height 2000 and row 150: a child at 1900..2100 takes the first branch,
        // giving a row at 1900..2050. A child starting at 1500 takes the second branch, whose
        // argument reduces to measuredHeight, giving a row at 1850..2000.
        if (lastChildTop + feedbackHeight > parent.measuredHeight && (lastChild?.bottom ?: 0) > parent.measuredHeight) {
            // 列表没拉到底，feedback 紧跟在 footer 下面
            drawFeedback(c, parent.measuredWidth, lastChildTop + feedbackHeight)
            feedbackVisible = true
        } else if (lastChildTop + feedbackHeight < parent.measuredHeight) {
            // 列表已到底部，feedback 放在最后
            drawFeedback(
                c,
                parent.measuredWidth,
                parent.measuredHeight - feedbackHeight + feedbackHeight
            )
            feedbackVisible = true
        } else {
            // Reached when top plus row height equals the height, or when it passes the height
            // while the child's bottom stays inside.
            feedbackBounds.setEmpty()
            feedbackVisible = false
        }
    }

    class FeedbackTouchListener(
        parent: RecyclerView,
        private val feedbackDecoration: FeedbackItemDecoration
    ) : RecyclerView.SimpleOnItemTouchListener() {

        private val touchSlop = ViewConfiguration.get(parent.context).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f

        /**
         * Never intercepts DOWN or MOVE, so scrolling is unaffected; only an UP inside the bounds
         * and within slop of the DOWN is consumed.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                }

                MotionEvent.ACTION_UP -> {
                    val dx = abs(e.x - downX)
                    val dy = abs(e.y - downY)

                    // Example with slop 16: DOWN at (500,1900) and UP at (505,1903) give dx 5 and
                    // dy 3, which is a tap if the bounds contain the UP point.
                    val isClickInFeedback =
                        feedbackDecoration.feedbackBounds.contains(e.x, e.y) &&
                                dx < touchSlop && dy < touchSlop

                    if (isClickInFeedback) {
                        DebugLog.logWarning("FeedbackItemDecoration click===" + feedbackDecoration.feedbackVisible)
                    }

                    if (feedbackDecoration.feedbackVisible && isClickInFeedback) {
                        feedbackDecoration.onFeedbackClick()
                        return true // 拦截事件，防止 RecyclerView 继续处理
                    }
                }
            }
            return false
        }
    }
}
