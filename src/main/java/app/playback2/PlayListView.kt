/*
 * Shows a panel that lists videos, marks the one that is playing, keeps it scrolled into view,
 * cycles the loop mode and slides itself in or out. show() refills the shared items list the
 * adapter is bound to, sets the title count and the mode chip, selects the current path and posts
 * scroll work to the recycler. As playback moves on, setLocation() updates the selection and
 * scrolls only when the path changed and the list is idle. cyclePlayMode() steps through playModes
 * and reports the choice. dismiss() runs a slide-out built by createSlideAnimator, and animatorSet
 * stops show and dismiss from overlapping a running animation. setVisibility registers the
 * configuration and back-press callbacks when the panel becomes visible and removes them when it
 * is hidden.
 */
package app.playback2

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.text.StaticLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callbacks.TaskRunner
import app.callbacks.TextFormatter
import app.dispatch4.DispatchLambda2
import app.list.ItemAdapter as BindingAdapter
import app.click.ScrollToIndexRunnable
import app.dispatch6.ViewActionClickListener
import app.dispatch6.ScrollOffsetRunnable
import app.dispatch6.ScrollLastOffsetRunnable
import app.dispatch7.CallbackDispatcher
import app.factory.SwitchProvider
import app.touch.MultiTouchListener
import app.admin.PositionRetry
import app.util5.ViewUtils
import app.playback2.VideoLoopMode.LoopAllMode
import app.playback2.VideoLoopMode.NoLoopMode
import app.playback2.VideoLoopMode.OrderMode
import app.playback2.VideoLoopMode.RandomMode
import app.playback2.VideoLoopMode.SingleMode
import utils.DensityUtils
import common.Strings
import screen.ScreenUtils
import recycler.RecyclerSetup
import storage.FileWriter
import app.actions.ScrollToPositionRunnable
import com.ga.editor.basecommon.language.LanguageUtils

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutPlayListBinding

class PlayListView(
    context: Context
) : FrameLayout(context) {
    /**
     * Chooses the analytics key family in cyclePlayMode; it is set on every show().
     */
    private var detailMode = false
    val binding = LayoutPlayListBinding.inflate(LayoutInflater.from(context), this, true)

    val items = ArrayList<PlayData>()
    var itemAdapter: CallbackDispatcher? = null
    private var itemTouchHelper: SwitchProvider? = null

    var activity: FragmentActivity? = null
    var playViewBg: View? = null
    private var componentCallback: ConfigurationHandler? = null
    private var backCallback: BackPressCallback? = null
    var adapter: BindingAdapter? = null

    private val playModes = arrayListOf(OrderMode.INSTANCE, NoLoopMode.INSTANCE, RandomMode.INSTANCE, SingleMode.INSTANCE, LoopAllMode.INSTANCE)
    /**
     * Restored from the stored "video_play_mode" index, so any unknown stored value starts in
     * OrderMode.
     */
    private var playMode: VideoLoopMode = PlayListUtils.playModeFromIndex(FileWriter.getInt(0, "video_play_mode"))

    /**
     * Empty until setLocation first finds a path, so that first call only records the path and
     * never scrolls.
     */
    private var lastPath: String = ""
    /**
     * setLocation auto-scrolls only while this equals SCROLL_STATE_IDLE, so a scroll the user is
     * making is not overridden.
     */
    var scrollState = RecyclerView.SCROLL_STATE_IDLE
    val modeChipView: View
        get() = binding.tvMode
    val panelAnchorView: View
        get() = binding.llTitle
    var playModeListener: DispatchLambda2? = null
    /**
     * The last slide animation; while it is started, both show() and dismiss() do nothing.
     */
    var animatorSet: AnimatorSet? = null

    init {
        if (LanguageUtils.isRtl(context)) {
            binding.titleText.textDirection = View.TEXT_DIRECTION_RTL
        } else {
            binding.titleText.textDirection = View.TEXT_DIRECTION_INHERIT
        }
        binding.playButton.setOnClickListener(ViewActionClickListener(this, 20))
        binding.tvMode.setOnClickListener(ViewClickListener(this, 0))
        binding.rootLayout.setOnTouchListener(MultiTouchListener(this, 4))
        binding.playlistRecycler.apply {
            RecyclerSetup.configure(this, 0, 31)
            RecyclerSetup.createAdapter(this, CallbackDispatcher(this@PlayListView, 5)).setItems(items)
            overScrollMode = OVER_SCROLL_NEVER
            m(ScrollStateListener(this@PlayListView))
        }
        val currentActivity = Strings.currentActivity()
        DensityUtils.getScreenHeight(currentActivity)
        DensityUtils.getScreenWidth(currentActivity)
    }

    companion object {
        @JvmStatic
        var scrimForGuideEnabled: Boolean = false

        fun cyclePlayMode(player: PlayListView) {
            // The cycle follows playModes order, not the stored-index order: LoopAllMode at index
            // 4 gives (4 + 1) % 5 = 0, which is OrderMode; a mode not in the list gives indexOf -1
            // and lands on index 0.
            val nextIndex = (player.playModes.indexOf(player.playMode) + 1) % player.playModes.size
            player.setPlayMode(player.playModes[nextIndex])
            player.playModeListener?.invoke(player.playModes[nextIndex])
            val switchValue = if (scrimForGuideEnabled) "_y" else "_n"
            val anaKey: String
            val anaKeyValue: String
            val anaKeyDes: String
            // Outside detail mode the value is the mode's key plus the suffix; in detail mode each
            // mode maps to a fixed name, so OrderMode with the scrim flag set sends
            // "privideo_play_noloop_y".
            if (!player.detailMode) {
                anaKey = "video_play"
                anaKeyValue = "${player.playModes[nextIndex].key + switchValue}"
                anaKeyDes = "SendGA: video_play -> "
            } else {
                anaKey = "privideo_detail_play"
                anaKeyValue = when (player.playModes[nextIndex]) {
                    is OrderMode -> "privideo_play_noloop"
                    is RandomMode -> "privideo_play_random"
                    is SingleMode -> "privideo_play_sloop"
                    is LoopAllMode -> "privideo_play_loopall"
                    is NoLoopMode -> "privideo_play_no_loop"
                } + switchValue
                anaKeyDes = "SendGA: privideo_detail_play -> "
            }
            TextFormatter.logAndReport(
                anaKey,
                "action",
                anaKeyValue,
                anaKeyDes,
                anaKeyValue
            )
        }

        fun scrollToStart(player: PlayListView) {
            setLocationLambda(player)
        }

        private fun setLocationLambda(player: PlayListView) {
            val position = 0
            scrollToItem(player.binding.playlistRecycler, position)
        }

        fun applyLayerBg(player: PlayListView, play: Boolean) {
            player.setLayerBg(play)
        }

        // Bit 1 and bit 2 of flags switch off the matching option of the finish listener
        @JvmStatic
        fun dismiss(player: PlayListView, flags: Int) {
            val alpha = (flags and 1) == 0
            val detail = (flags and 2) == 0
            val running = player.animatorSet
            // A new slide-out starts only when nothing is animating and the panel is visible;
            // otherwise the call is a no-op. For example, flags 3 sets both listener options to
            // false.
            if ((running == null || !running.isStarted) && player.visibility == View.VISIBLE) {
                val animator = createSlideAnimator(player, player, false)
                player.animatorSet = animator
                animator.addListener(AnimationFinishListener(player, alpha, detail))
            }
        }
    }

    /**
     * Updates the chip's text and end icon, then sizes it so it never grows past dp_70. Wrapped
     * text is measured so the chip hugs its widest line instead of keeping the full cap.
     */
    private fun setPlayMode(modelStyle: VideoLoopMode) {
        val viewCount = binding.tvMode
        viewCount.text = resources.getString(modelStyle.titleRes)
        playMode = modelStyle
        viewCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            resources.getDrawable(modelStyle.iconRes),
            null
        )
        val maxWidth = viewCount.resources.getDimensionPixelSize(R.dimen.dp_70)
        // Index 2 is the end drawable in relative order
        val drawable = viewCount.compoundDrawablesRelative[2]
        // Width taken by everything but the text: both paddings, the end icon and the gap beside
        // it. With paddings 8 + 8, a 16 px icon and a gap of 4, this is 36.
        val chromeX =
            viewCount.paddingStart + viewCount.paddingEnd + (drawable?.intrinsicWidth ?: 0) + viewCount.compoundDrawablePadding
        // Kept at 1 or more so StaticLayout never gets a zero or negative width when the chrome
        // alone fills maxWidth.
        val textAvailableWidth = (maxWidth - chromeX).coerceAtLeast(1)
        val singleLineTextWidth = kotlin.math.ceil(
            viewCount.paint.measureText(viewCount.text.toString())
        ).toInt()
        val targetWidth = if (singleLineTextWidth <= textAvailableWidth) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            val layout = StaticLayout.Builder.obtain(viewCount.text, 0, viewCount.text.length, viewCount.paint, textAvailableWidth)
                .build()
            val measuredTextWidth = (0 until layout.lineCount).maxOf { layout.getLineWidth(it) }
            chromeX + kotlin.math.ceil(measuredTextWidth).toInt()
        }
        // Layout params are reassigned only when the width changes, so an unchanged chip does not
        // request a new layout.
        if (viewCount.layoutParams.width != targetWidth) {
            viewCount.layoutParams = viewCount.layoutParams.apply { width = targetWidth }
        }
    }

    fun show(
        activity: FragmentActivity,
        rootView: ViewGroup,
        ivPlayViewBg: View,
        list: ArrayList<PlayData>,
        currentPath: String,
        playMode: VideoLoopMode,
        scrollToTop: Boolean,
        detailMode: Boolean
    ) {
        this.activity = activity
        this.playViewBg = ivPlayViewBg
        // The detail flag is replaced even when the running-animation check below returns early.
        this.detailMode = detailMode
        if (animatorSet != null) {
            animatorSet?.apply {
                if (isStarted) {
                    return
                }
            }
        }
        // Refilled only when it is handed to the adapter below, which the adapter is bound to.
        items.clear()
        items.addAll(list)
        // In landscape, setLayerBg shows the second alpha strip and the white-to-alpha overlay.
        val keepAlphaOnly = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        // Stays invisible while it is attached and filled; the posted runnables run after this.
        visibility = INVISIBLE
        if (rootView.indexOfChild(this@PlayListView) == -1) {
            rootView.addView(this@PlayListView)
        }
        // Counts above 9999 show as "9999+", and the stored "is_up_999" flag forces that text
        // whatever the count is.
        val exact =
            if (list.size > 9999) "9999+" else list.size.toString()
        val formatExact = activity.getString(R.string.directory_count)
        if (FileWriter.getBoolean("is_up_999")) {
            binding.titleText.text = String.format(formatExact, "9999+")
        } else {
            binding.titleText.text = String.format(formatExact, exact)
        }
        setPlayMode(playMode)
        RecyclerSetup.getBindingAdapter(binding.playlistRecycler).setItems(items)
        // -1 when the current path is not in the new list; then nothing is selected or scrolled,
        // but the background and the final runnable still run.
        val position = items.indexOfFirst { it.path == currentPath }
        val listView = binding.playlistRecycler
        if (position != -1) {

            adapter?.selectedPositions?.clear()
            adapter?.selectedPositions?.add(position)
            adapter?.notifyDataSetChanged()

            // True only when the item is laid out but cut off at an edge, despite the variable's
            // name.
            val fullyVisible = isItemPartiallyVisible(listView, position)
            if (scrollToTop) {
                var reportPosition = position
                // Positions among the last three items are raised to the last index. With 20
                // items, position 18 is at least 17, so 19 is passed on.
                if (position >= items.size - 3) {
                    reportPosition = items.size - 1
                }
                val runnable2 = ScrollToIndexRunnable(reportPosition, 2, this)
                listView.post(runnable2)
            } else if (fullyVisible) {
                val peekItem = listView.layoutManager?.findViewByPosition(position)

                // A negative top means the item is clipped above, so scroll by that top, for
                // example -30. Otherwise scroll by the part clipped below: bottom 1050 in a list
                // 1000 high gives 50.
                val runnable2 = if ((peekItem?.top ?: 0) < 0) {
                    ScrollOffsetRunnable(peekItem?.top ?: 0, 2, this)
                } else {
                    ScrollOffsetRunnable(
                        (peekItem?.bottom ?: 0) - listView.height,
                        2,
                        this
                    )
                }
                listView.post(runnable2)
            }
        }
        setLayerBg(keepAlphaOnly)
        var screenWidth = DensityUtils.getScreenWidth(this.activity)
        var screenHeight = DensityUtils.getScreenHeight(this.activity)
        // Posted after any scroll runnable, so it is queued behind them on the same view.
        val runnable = PositionRetry(screenWidth, screenHeight, 2, this)
        listView.post(runnable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Called as the playing item changes. It moves the selection, then scrolls only when there is
     * a linear layout manager, a previous path that differs from this one and an idle list.
     * lastPath is updated whenever the path is found, even when no scroll happens.
     */
    fun setLocation(currentPath: String) {
        val index = items.indexOfFirst { it.path == currentPath }
        if (index != -1) {
            adapter?.selectedPositions?.clear()
            adapter?.selectedPositions?.add(index)
            adapter?.notifyDataSetChanged()

            val recyclerView = binding.playlistRecycler
            val currentPartiallyVisible = isItemPartiallyVisible(recyclerView, index)
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            val firstVisibleItem = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
            val lastVisibleItem = layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
            val isItemFullyVisible = index in firstVisibleItem..lastVisibleItem
            if (recyclerView.layoutManager is LinearLayoutManager && lastPath.isNotEmpty() && lastPath != currentPath && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                // Looping from the end back to the first item hands off to TaskRunner and records
                // the path without any offset scrolling.
                if (playMode == LoopAllMode.INSTANCE && index == 0) {
                    recyclerView.post(TaskRunner(this, 24))
                    lastPath = currentPath
                    return
                }
                if (playMode == OrderMode.INSTANCE || playMode == LoopAllMode.INSTANCE || playMode == SingleMode.INSTANCE) {
                    // Scrolls when the item is cut off at an edge or is not completely visible; an
                    // item already fully on screen stays put.
                    if (currentPartiallyVisible || !isItemFullyVisible) {
                        var f = 0
                        if (currentPartiallyVisible) {
                            val peekItem = (recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(index)
                            f = if ((peekItem?.top ?: 0) < 0) {
                                peekItem?.top ?: 0
                            } else {
                                (peekItem?.bottom ?: 0) - recyclerView.height
                            }
                        } else {
                            // The item lies past the visible range. The distance is estimated from
                            // the last visible item, assuming every item has its height. Last
                            // visible 10, bottom 980, height 100 and target 12 in a list 1000 high
                            // give 100 * 2 + 980 - 1000 = 180.
                            val lastVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                            val peekItem = (recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(lastVisiblePosition)
                            val lastPosition = index - lastVisiblePosition
                            f = (peekItem?.height ?: 0) * lastPosition + (peekItem?.bottom ?: 0)
                            f -= recyclerView.height
                        }
                        recyclerView.post(ScrollLastOffsetRunnable(f, 2, this))
                    }
                } else if (playMode == RandomMode.INSTANCE) {
                    // Random mode jumps straight to the item instead of scrolling by an offset,
                    // because the next item can be anywhere in the list.
                    recyclerView.post(ScrollToPositionRunnable(index, 1, this))
                }
            }
            lastPath = currentPath
        }
    }

    /**
     * Puts the selected row's strip and the overlay gradient in line with the orientation; with
     * nothing selected, row 0 is used. A row that is not laid out yields nulls, and only the
     * overlay changes.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setLayerBg(keepAlphaOnly: Boolean) {
        val listView = binding.playlistRecycler
        val peekItem = listView.M(adapter?.selectedPositions?.firstOrNull() ?: 0)
        var f = peekItem?.itemView?.findViewById<View>(R.id.ivAlphaBottom)
        var bottom = peekItem?.itemView?.findViewById<View>(R.id.ivAlphaBottom2)
        val bgGroup = if (keepAlphaOnly) {
            f?.let { ViewUtils.hide(it) }
            bottom?.let { ViewUtils.show(it) }
            resources.getDrawable(R.drawable.ic_white_to_alpha)
        } else {
            bottom?.let { ViewUtils.hide(it) }
            f?.let { ViewUtils.show(it) }
            resources.getDrawable(R.drawable.ic_alpha_to_white)
        }
        binding.overlayLayer.background = bgGroup
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Each change to VISIBLE registers a new configuration callback and back callback with the
     * activity. Other states remove the current pair only while the activity is alive and a
     * configuration callback exists.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            val callback = ConfigurationHandler(this)
            componentCallback = callback
            activity?.registerComponentCallbacks(callback)
            backCallback = BackPressCallback(this)
            activity?.onBackPressedDispatcher?.addCallback(backCallback!!)
        } else if (Strings.isAlive(activity)) {
            componentCallback?.let {
                activity?.unregisterComponentCallbacks(it)
                backCallback?.remove()
            }
        }
    }
}

/**
 * True when the position is laid out but not completely visible. If no item is completely visible,
 * both completely-visible positions are -1, so any laid-out position counts.
 */
private fun isItemPartiallyVisible(recyclerView: RecyclerView, position: Int): Boolean {
    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return false
    val partiallyVisibleStart = layoutManager.findFirstVisibleItemPosition()
    val partiallyVisibleEnd = layoutManager.findLastVisibleItemPosition()
    val fullyVisibleStart = layoutManager.findFirstCompletelyVisibleItemPosition()
    val fullyVisibleEnd = layoutManager.findLastCompletelyVisibleItemPosition()
    return position in partiallyVisibleStart..partiallyVisibleEnd && (fullyVisibleStart > position || position > fullyVisibleEnd)
}

/**
 * Puts the item at the top edge with no offset; without a linear layout manager nothing happens.
 */
private fun scrollToItem(recyclerView: RecyclerView, position: Int) {
    (recyclerView.layoutManager as? LinearLayoutManager)
        ?.scrollToPositionWithOffset(position, 0)
}

/**
 * Slides horizontally in landscape and vertically in portrait, fading the target and, unless
 * scrimForGuideEnabled, the play background between 0 and 0.7. The start translation is set before
 * animating, so the first frame starts from the right place.
 */
private fun createSlideAnimator(player: PlayListView, target: View, show: Boolean): android.animation.AnimatorSet {
    val isLandscape = player.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    if (isLandscape) {
        target.translationY = 0f
        target.translationX = when {
            show && !LanguageUtils.isRtl(player.context) -> target.width.toFloat()
            show && LanguageUtils.isRtl(player.context) -> -ScreenUtils.screenWidth(player.context).toFloat()
            !LanguageUtils.isRtl(player.context) -> 0f
            else -> -(ScreenUtils.screenWidth(player.context).toFloat() - target.width.toFloat())
        }
    } else {
        target.translationX = 0f
        target.translationY = if (show) {
            target.height.toFloat()
        } else {
            0f
        }
    }
    val property = if (isLandscape) "translationX" else "translationY"
    // The off-screen position: below by the view's height in portrait, right by its width in
    // left-to-right landscape, and left by the screen width in right-to-left landscape.
    val hiddenOffset = when {
        !isLandscape -> target.height.toFloat()
        LanguageUtils.isRtl(player.context) -> -ScreenUtils.screenWidth(player.context).toFloat()
        else -> target.width.toFloat()
    }
    if (show) {
        ViewUtils.show(target)
    }
    val slideAnimator = if (show) ObjectAnimator.ofFloat(target, property, hiddenOffset, 0f) else ObjectAnimator.ofFloat(target, property, 0f, hiddenOffset)
    val alphaAnimator = if (show) ObjectAnimator.ofFloat(target, "alpha", 0f, 1f) else ObjectAnimator.ofFloat(target, "alpha", 1f, 0f)
    val decorAlphaAnimator = when {
        PlayListView.scrimForGuideEnabled -> null
        show -> ObjectAnimator.ofFloat(player.playViewBg, "alpha", 0f, 0.7f)
        else -> ObjectAnimator.ofFloat(player.playViewBg, "alpha", 0.7f, 0f)
    }
    if (PlayListView.scrimForGuideEnabled && show) {
        player.playViewBg?.alpha = 0f
    }
    val animatorSet = android.animation.AnimatorSet()
    // listOfNotNull drops the missing background fade when the scrim flag is set.
    animatorSet.playTogether(listOfNotNull(slideAnimator, alphaAnimator, decorAlphaAnimator))
    animatorSet.setDuration(300)
    animatorSet.addListener(ViewShowListener(player))
    animatorSet.addListener(ViewHideListener(player, show))
    // The set is started before it is returned, so listeners the caller adds right after still get
    // the end callback.
    animatorSet.start()
    return animatorSet
}

/**
 * Returns the shorter side, or 60% of it when the sides are within 0.8 of each other. 1000 x 900
 * gives 540, 1000 x 500 gives 500, and 0 x 0 gives 0.
 */
fun computeScaledSize(width: Int, height: Int): Float {
    val min = if (width < height) width else height
    val max = if (width < height) height else width
    if (max != 0 && min.toFloat() / max.toFloat() > 0.8f) {
        return min.toFloat() * 0.6f
    }
    return if (max <= min) max.toFloat() else min.toFloat()
}
