/*
 * Horizontal carousel of image cards that shrink with distance from the centre and snap to the
 * card nearest it. A touch down makes the view active, and while it is active scrollToPosition and
 * smoothScrollToPosition are ignored. A release or cancel clears the active state only once
 * scrolling is idle, then snaps the centre card. updateItemScales resizes children between minSize
 * and maxSize and scales their border, while loadVisibleImages draws each visible card's path
 * through Glide with the current playerInfo filter.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.callbacks.ClickAndSetupLambda
import app.events.ErrorLogger
import app.list.ItemAdapter
import recycler.RecyclerUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryBitmapTransform
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryLut
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryTimeline
import com.bumptech.glide.signature.ObjectKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import np.NPFog
import kotlin.math.abs

class CardGalleryView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {
    var playTimeLine: StoryTimeline? = null
    var onTouchUp: ((touching: Boolean) -> Unit)? = null
    var onTouchDown: (() -> Unit)? = null
    /**
     * Kept equal to activeState by setActive; only the two position-scroll overrides read it.
     */
    private var active: Boolean = false
    var onItemClicked: ((Int) -> Unit)? = null
    var playerInfo: StoryLut? = null

    // 中心item的尺寸（最大宽高）
    var maxSize: Size = Size(0, 0)

    // 边缘item的尺寸（最小宽高）
    var minSize: Size = Size(0, 0)

    // item之间的间距
    val itemSpacing: Int = resources.getDimensionPixelSize(R.dimen.app_space_10)

    // 描边宽度（px）
    val strokeWidth: Float =
        resources.getDimensionPixelSize(R.dimen.app_size_1).toFloat()

    val activeState = MutableStateFlow(false)
    val activeFlow = activeState.asStateFlow()

    // 吸附辅助
    val snapHelper: LinearSnapHelper = LinearSnapHelper()

    /**
     * Built by RecyclerUtils.setup in init; loadVisibleImages reads its items by adapter position
     * and updateItemScales uses its itemCount to find the last card.
     */
    val cardAdapter: ItemAdapter

    val scrollHandler: CardGalleryScrollListener

    /**
     * Clipping is off so cards and their borders can draw past the view's bounds and padding;
     * scrollHandler is created last, after the layout manager and adapter are set.
     */
    init {
        clipChildren = false
        clipToPadding = false
        overScrollMode = OVER_SCROLL_NEVER
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        cardAdapter = RecyclerUtils.setup(this, ClickAndSetupLambda(2, this, context))
        setAdapter(cardAdapter)
        scrollHandler = CardGalleryScrollListener(this)
    }

    /**
     * The key joins path and filter name, so one path filtered two ways is cached twice: "a.jpg"
     * with filter "Warm" becomes "a.jpgWarm"; with no playerInfo the suffix is the text null.
     */
    fun createGlideKey(path: String): ObjectKey {
        return ObjectKey(path + playerInfo?.name)
    }

    private fun setActivatedState(activated: Boolean) {
        setActive(activated)
    }

    private fun scrollToPositionDirectly(position: Int) {
        super.smoothScrollToPosition(position)
    }

    /**
     * Does nothing without playerInfo. Each attached child with a valid adapter position is
     * reloaded only when its ImageView's card_image tag differs from the current filter name, so
     * repeated calls touch only cards not yet drawn with this filter.
     */
    fun loadVisibleImages() {
        if (playerInfo == null)
            return
        val childCount = childCount

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val holder = getChildViewHolder(child) ?: continue
            val position = holder.bindingAdapterPosition

            if (position == RecyclerView.NO_POSITION) continue

            val imageView = child.findViewById<ImageView>(NPFog.d(2124665097)) ?: continue
            if (playerInfo?.name != imageView.getTag(R.id.card_image)) {
                val path = cardAdapter.items?.getOrNull(position) as? String ?: continue

                val requestOption = Glide.with(imageView)
                    .asBitmap()
                    .load(path)
                    .signature(createGlideKey(path))
                    .centerCrop()
                val context = this.context
                // Glide applies these in order, so the filter works on the already cropped bitmap.
                requestOption.transform(
                    CenterCrop(),
                    StoryBitmapTransform(
                        context,
                        playerInfo!!.name,
                        playerInfo!!.bitmap
                    )
                ).into(imageView)
                imageView.setTag(R.id.card_image, playerInfo?.name ?: "")
            }
        }
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
    }

    /**
     * Intercept sees the down event before any child, so activation and onTouchDown happen even
     * when a card takes the tap.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            setActivatedState(true)
            onTouchDown?.invoke()
        }

        return super.onInterceptTouchEvent(event)
    }

    /**
     * Runs after RecyclerView handles the event, so a fling started by this release already makes
     * scrollState non-idle and setActive(false) leaves the view active; onTouchUp is always passed
     * false.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val res = super.onTouchEvent(event)
        if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
            setActivatedState(false)
            onTouchUp?.invoke(false)
        }
        return res
    }

    fun setTouching(b: Boolean) {

    }

    /**
     * Activation always takes effect; deactivation is skipped during a drag or fling. When idle,
     * the card nearest the centre is smooth-scrolled by its remaining offset: a card 30px right of
     * centre yields [30, 0] and a 30px scroll, and a zero offset starts nothing.
     */
    private fun setActive(active: Boolean) {
        if (active)
        {
            this.active = true
            activeState.value = true
        }
        else if (scrollState == SCROLL_STATE_IDLE)
        {
            this.active = false
            activeState.value = false

            val manager = layoutManager
            if (manager != null)
            {
                val centerChild = snapHelper.findSnapView(manager)
                if (centerChild != null)
                {
                    val coordinate = snapHelper.calculateDistanceToFinalSnap(manager, centerChild)!!
                    if (coordinate[0] != 0 || coordinate[1] != 0)
                    {
                        smoothScrollBy(coordinate[0], coordinate[1], null)
                    }
                }
            }
        }
    }

    /**
     * 更新 items 缩放和边距
     */
    fun updateItemScales() {
        // Per child, the centre offset divided by maxSize.width is clamped to 0..1 and the size
        // moves linearly from maxSize at 0 to minSize at 1. With maxSize 300x400, minSize 200x300
        // and a card 150px off centre: fraction 0.5, size 250x350, vertical margins 25.
        val childCount = childCount
        // 修改item尺寸和边距
        val screenCenterX = width / 2  // RecyclerView的水平中心

        for (i in 0 until childCount) {
            val itemView = getChildAt(i)
            val itemCenterX = itemView.left + itemView.width / 2  // item的水平中心

            // 计算中心偏移量（0=完全居中，1=完全边缘）
            val offsetFraction =
                (itemCenterX - screenCenterX).toFloat() / (maxSize.width)
            val normalizedOffset = abs(offsetFraction).coerceIn(0f, 1f)  // 钳位到0~1

            // 计算缩放后的最终尺寸（居中时放大到maxSize，边缘缩小到minSize）
            val currentWidth = minSize.width + (maxSize.width - minSize.width) * (1 - abs(offsetFraction).coerceIn(0f, 1f))
            val currentHeight = minSize.height + (maxSize.height - minSize.height) * (1 - abs(offsetFraction).coerceIn(0f, 1f))

            // 设置宽高（缩放）
            val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = currentWidth.toInt()
            layoutParams.height = currentHeight.toInt()

            // 计算居中所需的边距（让缩放后的图像居中）
            val topBottomMargin = ((maxSize.height - currentHeight) / 2).toInt()  // 上下居中
            layoutParams.topMargin = topBottomMargin
            layoutParams.bottomMargin = topBottomMargin

            // 设置item间的间距（左右滑动时的间隔）
            val position = getChildAdapterPosition(itemView)
            layoutParams.marginStart = if (position == 0) 0 else itemSpacing  // 第一个item左侧无间距
            layoutParams.marginEnd = if (position == cardAdapter.itemCount - 1) 0 else itemSpacing  // 最后一个右侧无间距

            itemView.layoutParams = layoutParams

            // 图片居中裁剪
            val image = itemView.findViewById<ImageView>(NPFog.d(2124665097))!!
            image.scaleType = ImageView.ScaleType.CENTER_CROP

            // 更新描边宽度：越靠近中心，描边越宽
            val stroke = itemView.findViewById<DynamicStrokeView>(NPFog.d(2124664990))!!
            // The stroke falls linearly from strokeWidth at the centre to zero one maxSize width
            // away, where DynamicStrokeView hides it.
            val strokeAlpha = 1.0f - normalizedOffset
            stroke.setStrokeWidthDp(strokeAlpha * strokeWidth)
        }
    }

    /**
     * While active, the request is dropped with no signal to the caller; the smooth variant below
     * follows the same rule.
     */
    override fun scrollToPosition(position: Int) {
        if (active) {
            return
        }
        super.scrollToPosition(position)
    }

    override fun smoothScrollToPosition(position: Int) {
        if (active) {
            return
        }
        super.smoothScrollToPosition(position)
    }

    companion object {
        @JvmStatic
        fun onCardClicked(view: CardGalleryView, holder: ItemAdapter.AdapterBinding) {
            try {
                view.onItemClicked?.invoke(holder.bindingAdapterPosition)
                view.setActivatedState(false)
                holder.bindingAdapterPosition
                view.scrollToPositionDirectly(holder.bindingAdapterPosition)
            } catch (error: Exception) {
                ErrorLogger.log(error)
            }
        }

        @JvmStatic
        fun deactivate(view: CardGalleryView) {
            view.setActive(false)
        }
    }
}
