/*
 * Builds a filter-picking overlay from two children: a full-size HollowView and a
 * StoryFilterSelectorView2 strip pinned to the bottom at a fixed height. The HollowView paints a
 * dark scrim with a rounded transparent window cut into it. Filter LUTs start loading in the
 * background from the context's lifecycle scope as soon as the view is created. Filter choices
 * reach callers through the bottom strip's shared flow. HollowView.animateSelected morphs the
 * transparent window between the full view and an inset rectangle.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import app.animation.PinSetAnimatorUpdater
import app.editor.callbacks.DispatchingClickListener
import gallery.hidepictures.photovault.lockgallery.R
import helpers.CharUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.intent.ToastUtils

class StoryFilterSelectorView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    val hollowView = HollowView(context)
    internal val bottomView = StoryFilterSelectorView2(context)
    private val bottomHeight =
        context.resources.getDimensionPixelSize(R.dimen.s_text_size_55)
    private val secondaryBottomSpacing =
        context.resources.getDimensionPixelSize(2131165965)
    /**
     * Null when the context has no lifecycle scope; otherwise the LUT list loads once on the IO
     * dispatcher, starting at construction.
     */
    val lutDeferred = CharUtils.lifecycleScopeOf(context)?.let { owner ->
        owner.async(Dispatchers.IO) { LutLibrary.loadLuts(context) }
    }

    var luts: List<StoryLut> = emptyList()
    /**
     * Exposes the bottom strip's selection flow as read-only; emissions go through the strip's
     * mutable flow.
     */
    val filterSelectedFlow: SharedFlow<StoryLut> = bottomView.filterSelectedFlow

    init {
        // The scrim matches the parent in both directions, while the strip spans the width at
        // bottomHeight pixels; adding the hollow view first keeps the strip drawn above it.
        hollowView.layoutParams = LayoutParams(-1, -1)
        bottomView.layoutParams = LayoutParams(-1, bottomHeight).apply {
            gravity = Gravity.BOTTOM
        }
        addView(hollowView)
        addView(bottomView)
        hollowView.setOnClickListener(DispatchingClickListener(this, 4))
    }

    val animationDuration: Long = 600L
    var selectedFilter: StoryLut? = null

    var hideCallback: ((Boolean) -> Unit)? = null

    var onVisibleItemsChanged: ((List<Pair<RectF, Bitmap>>) -> Unit)? = null

    /**
     * 中间透明区域动画
     */
    inner class HollowView(context: Context) : View(context, null, 0) {
        @set:JvmName("setSelectedProperty")
        var selected: Boolean = true
        var progress: Float = 0f
        var animator: ValueAnimator? = null
        private val bounds = RectF()
        private val fullBounds = RectF()
        private val currentBounds = RectF()
        private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#151623")
            style = Paint.Style.FILL
        }
        private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            isAntiAlias = true
        }
        private val cornerRadius: Float = context.resources.getDimensionPixelSize(2131165808).toFloat()
        private val sideInset: Float
        private val topInset: Int = ToastUtils.statusBarHeight(context)
        private val bottomInset: Float = context.resources.getDimensionPixelSize(2131165860).toFloat()

        init {
            val config = context.resources.displayMetrics.widthPixels

            // The side inset is 10% of the screen width, e.g. 108 px on a display 1080 px wide.
            sideInset = config * 0.10f
        }

        /**
         * Records the target state and restarts a 0-to-1 animation over animationDuration; any
         * running animation is cancelled first, so repeated calls start over instead of stacking.
         */
        fun animateSelected(value: Boolean) {
            selected = value
            animator?.cancel()
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = animationDuration
                interpolator = DecelerateInterpolator(1.5f)

                addUpdateListener(PinSetAnimatorUpdater(this@HollowView, 3))
                addListener(SelectorAnimatorListener(this@HollowView))
            }
            animator?.start()
        }

        override fun onDraw(canvas: Canvas) {
            // Drawing into an offscreen layer makes the CLEAR paint erase only the scrim drawn in
            // this layer, leaving a see-through window onto what lies behind this view.
            val saveLayer = canvas.saveLayer(null, null)
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), fillPaint)
            // The resting window sits inside the side insets, below the status bar height plus
            // bottomInset, and above bottomInset plus the bottom strip's height.
            bounds.set(
                sideInset,
                topInset + bottomInset,
                width - sideInset,
                height - bottomInset - bottomHeight
            )
            currentBounds.set(bounds)
            var radius = cornerRadius
            if (animator != null) {
                fullBounds.set(0f, 0f, width.toFloat(), height.toFloat())
                // When selected, the window shrinks from the full view to the inset window; when
                // deselected, it grows back out. For example, selected at progress 0.5 on a width
                // of 1080 px puts the left edge at 54 px.
                val from = if (selected) fullBounds else bounds
                val to = if (selected) bounds else fullBounds
                currentBounds.set(
                    from.left + (to.left - from.left) * progress,
                    from.top + (to.top - from.top) * progress,
                    from.right + (to.right - from.right) * progress,
                    from.bottom + (to.bottom - from.bottom) * progress
                )
                // The corner radius scales with progress, so it is zero at the start of either
                // direction and the full cornerRadius at the end.
                radius *= progress
            }
            canvas.drawRoundRect(currentBounds, radius, radius, clearPaint)
            canvas.restoreToCount(saveLayer)
        }
    }
}
