/*
 * Draws a feedback bar, made of an icon and underlined text, as a bitmap over a RecyclerView when
 * the predicate accepts the last visible position, and turns a tap inside that bar into a call to
 * clickAction. onDrawOver runs on every frame: it attaches the touch listener once, decides where
 * the bar goes, and calls drawFeedback. drawFeedback inflates and lays out the view on its first
 * call only, writes the centred hit rectangle into bounds and draws the view's drawing cache.
 * bounds and feedbackVisible are the state shared between drawing and FeedbackTouchListener, which
 * acts only when both agree on a tap.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import android.graphics.Bitmap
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
import app.dispatch3.AppUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import np.NPFog
import app.stats.AppSession
import app.util3.DensityUtil
import kotlin.math.abs

/**
 * positionPredicate receives the adapter position returned by findLastVisibleItemPosition, which
 * can be -1 when nothing is visible; clickAction runs on the thread that delivers the touch event.
 */
class FeedbackItemDecoration(
     val activity: FragmentActivity,
    private val positionPredicate: (Int) -> Boolean,
    private val clickAction: () -> Unit
) : RecyclerView.ItemDecoration() {

    private var feedbackView: View? = null      // 反馈 View（带文字和图标）
    /**
     * FeedbackTouchListener reads this flag, so a tap counts only if the latest frame drew the
     * bar.
     */
    private var feedbackVisible = false         // 标记是否正在显示反馈 View

   /**
    * Serves both as the bar's height and as the upward offset for layout, the hit rectangle and
    * the bitmap placement.
    */
   private val heightLazy by lazy {
        DensityUtil.dp2px(App.getAppContext(), 48f)
    } // 反馈区高度（dp 转 px）

     /**
      * Holds RecyclerView coordinates; onDrawOver empties it only in its final else branch, so
      * frames that skip the bar for other reasons leave the old rectangle, and the listener relies
      * on feedbackVisible instead.
      */
     val bounds = RectF() // 反馈区域，用于点击检测
     /**
      * Created on the first onDrawOver and added only to that call's parent.
      */
     var touchListener: FeedbackTouchListener? = null // 触摸监听器，用于拦截点击
    var feedbackIcon: ImageView? = null         // 反馈 View 的主题图标
    var feedbackText: TextView? = null          // 反馈 View 的文字



    // 绘制反馈区域的 View（带文字和图标），left 为绘制宽度，top 为反馈条底边
    private fun drawFeedback(c: Canvas, left: Int, top: Int) {
        // ---- 1. 第一次进来懒加载 ----
        if (feedbackView == null) {

            // Layout direction is read once, so the inflated layout keeps the direction in effect
            // on the first draw.
            val isRtl = LanguageUtils.isRtl(activity)

            val layoutId = if (isRtl) {
                NPFog.d(2124732759)
            } else {
                NPFog.d(2124732756)
            }

            // The view is inflated with no parent, so size, measure and layout are applied by hand
            // below and only once; later width changes do not re-measure it.
            feedbackView = LayoutInflater.from(activity).inflate(layoutId, null).apply {

                // Required so that drawingCache can return a bitmap of this detached view.
                isDrawingCacheEnabled = true

                // 设置尺寸（宽 = RecyclerView 宽）
                layoutParams = ViewGroup.LayoutParams(
                    left,
                    heightLazy
                )

                // 让 View 实际按照 LayoutParams 去测量
                measure(
                    View.MeasureSpec.makeMeasureSpec(left, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(heightLazy, View.MeasureSpec.EXACTLY)
                )

                // 在屏幕上确定自己的 layout（相对于 parent）
                layout(0, 0 - heightLazy, left, 0)

                // 查找图标和文字
                feedbackIcon = findViewById(NPFog.d(2124667969))
                feedbackText = findViewById(R.id.feedback_text)
            }
        }

        // ---- 2. 取出懒加载的缓存 ----
        val icon = feedbackIcon ?: return
        // If either child lookup fails, the method returns before touching bounds or
        // feedbackVisible.
        val text = feedbackText ?: return

        // Setting flags replaces every paint flag with underline alone, so anti-aliasing is turned
        // back on afterwards.
        text.paint.apply {
            flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true
        }

        // These sizes come from the single measure pass done at inflation.
        val iconW = icon.measuredWidth
        val iconH = icon.measuredHeight
        val textW = text.measuredWidth
        val textH = text.measuredHeight

        // ---- 3. 如果控件还没完成 layout，丢掉这一帧 ----
        if (iconW == 0 || iconH == 0 || textW == 0 || textH == 0) {
            AppSession.getInstance()
            // A child with zero size means nothing usable to draw, so the bar is marked hidden and
            // no bounds are written.
            feedbackVisible = false
            return
        }

        // ---- 4. 按 measuredWidth 居中计算 ----
        val totalWidth = iconW + textW + DensityUtil.dp2px(App.getAppContext(), 8f)
        // Centres icon, text and an 8 dp gap. For example, if left is 1080, iconW is 72, textW is
        // 300 and the gap is 24 px, totalWidth is 396 and startX is 342.
        val startX = (left - totalWidth) / 2

        // top is the bar's bottom edge, so the bar spans top - heightLazy to top, and the taller
        // child is centred in it. With heightLazy 144, top 2000 and a tallest child of 60,
        // contentTop is 1856 + 42 = 1898.
        val contentTop = top - heightLazy + (heightLazy - maxOf(iconH, textH)) / 2

        // 记录点击区域
        bounds.set(
            startX.toFloat(),
            contentTop.toFloat(),
            (startX + totalWidth).toFloat(),
            (contentTop + maxOf(iconH, textH)).toFloat()
        )

        // ---- 5. 绘制 bitmap ----
        try {
            // Turns the cache back on if something disabled it after inflation.
            if (!feedbackView!!.isDrawingCacheEnabled) {
                feedbackView!!.isDrawingCacheEnabled = true
            }

            val cache = feedbackView!!.drawingCache
            if (cache != null && !cache.isRecycled) {
                // A copy of the cache is drawn at x 0 so that the bar's bottom lines up with top.
                val bmp = Bitmap.createBitmap(cache)
                c.drawBitmap(bmp, 0f, (top - heightLazy).toFloat(), null)
            } else {
                AppSession.getInstance()
                feedbackVisible = false
            }
        } catch (e: Exception) {
            // Drawing failures are logged and mark the bar hidden, and bounds keeps the rectangle
            // computed above.
            AppUtils.logMessage("绘制 bitmap 异常: ${e.message}")
            e.printStackTrace()
            feedbackVisible = false
        }
    }



    // 每次 RecyclerView 绘制时调用，判断是否在最后一个 item 绘制反馈
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The default implementation draws nothing, so the bar is painted on top of every child.
        super.onDrawOver(c, parent, state)

        // 1. 给 parent 注册触摸监听（拦截点击）
        if (touchListener == null) {
            touchListener = FeedbackTouchListener(parent, this)
            parent.addOnItemTouchListener(touchListener!!)
        }

        // 2. 找到最后可见位置
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        // NO_POSITION (-1) is passed to the predicate as is, and findViewByPosition then gives
        // null, which the code below treats as a top of 0.
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        val lastView = layoutManager.findViewByPosition(lastVisiblePosition)

        // A rejected position hides the bar, but bounds is left as it was.
        if (positionPredicate(lastVisiblePosition)==false) {
            feedbackVisible = false
            return
        }

        // lastViewBottom is not the item's bottom: it is where the bar would end if drawn from the
        // item's top down.
        val lastViewTop= lastView?.top?:0
        val  lastViewBottom  = (lastViewTop +getFeedbackHeight())
        // 3. 最后一条超出底部：反馈条画在它顶部下方
        if (lastViewBottom > parent.measuredHeight && (lastView?.bottom ?: 0) > parent.measuredHeight) {
            drawFeedback(
                c,
                parent.measuredWidth,
                (lastView?.top?:0) + getFeedbackHeight()
            )
            feedbackVisible = true
            return
        }


        // 4. 底部还有空间时，反馈条贴着底边绘制
        if (lastViewBottom < parent.measuredHeight)
        {
            drawFeedback(c, parent.measuredWidth,parent.measuredHeight)
            feedbackVisible = true
        } else {
            bounds.setEmpty()
            feedbackVisible = false
        }
    }


    /**
     * Listens to the gesture but claims only the UP event of a tap on the bar.
     */
    class FeedbackTouchListener(
        recyclerView: RecyclerView,
        private val decoration: FeedbackItemDecoration
    ) : RecyclerView.SimpleOnItemTouchListener() {

        private var downX = 0f
        private var downY = 0f
        /**
         * Movement of this many pixels or more on either axis makes the gesture a drag rather than
         * a tap.
         */
        private val touchSlop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // DOWN is never intercepted, so scrolling and item clicks keep working.
                    downX = e.x; downY = e.y; return false
                }
                MotionEvent.ACTION_UP -> {
                    val dx = abs(e.x - downX)
                    val dy = abs(e.y - downY)
                    // e.x and e.y are relative to the RecyclerView, the same space that bounds
                    // uses; both offsets must be strictly below touchSlop.
                    val isClick = decoration.bounds.contains(e.x, e.y) && dx < touchSlop && dy < touchSlop
                    if (isClick) {
                        AppUtils.logEvent("FeedbackItemDecoration click===${decoration.feedbackVisible}")
                    }
                    if (decoration.feedbackVisible && isClick) {
                       decoration.clickAction()
                        // Intercepting the UP keeps the child under the bar from receiving it.
                        return true // 拦截此事件，不继续下发
                    }
                }
            }
            return false
        }
    }

    private fun getFeedbackHeight(): Int {
        return heightLazy
    }
}
