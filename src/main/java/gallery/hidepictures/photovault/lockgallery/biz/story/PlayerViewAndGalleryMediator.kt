package gallery.hidepictures.photovault.lockgallery.biz.story

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryPeriod
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryPlaybackController
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryPlayerView
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryTimeline
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PlayerViewAndGalleryMediator(
    val storyPlayerView: StoryPlayerView, // 传入播放器视图
    val cardGalleryView: CardGalleryView, // 传入底部画廊（缩略图列表）
    private val playlist: StoryTimeline, // 传入时间轴数据
    private val playbackController: StoryPlaybackController, // 传入底层播放引擎
    lifecycleScope: LifecycleCoroutineScope, // 生命周期协程作用域
    @JvmField internal val storyPlayerViewModel: StoryPlayerViewModel,
    // (byClick, selected, previous): run when the gallery selects a page (StoryActionHandler kind 1, PlayerStateCallback).
    @JvmField internal val storyAdapterCallback: (Boolean, Int, Int) -> Unit,
    // The last two are kept for the caller but never read here; their own types exist nowhere in the tree.
    private val eventBus: Any?,
    private val viewModelHelper: Any?
) {
    @JvmField var lastSelectedPosition = 0
    var pageSelectedCallback: ((Int) -> Unit)? = null
    @JvmField var pendingPosition = 0
    var isTouching = false
    /** Pager drag state, kept by StoryPageChangeCallback2: playback was paused by a user drag, the drag is the user's, and the page it started on. */
    @JvmField var pausedByDrag = false
    @JvmField var isUserScroll = false
    @JvmField var dragStartPosition = 0

    // ================= 内部状态 =================
    private var currentItem: StoryPeriod? = null  // 当前选中的时间段(来自 playlist)
    private var wasPlaying: Boolean = false  // 记录是否正在播放
    private val snapHelper = PagerSnapHelper()  // 帮助 RecyclerView 像 ViewPager 一样一格一格吸附的工具
    private var snappedPosition = RecyclerView.NO_POSITION // 记录当前吸附的索引
    private var scrollState: Int = -1
    private val pageChangeCallback = StoryPageChangeCallback2(this) // 监听 ViewPager2 切换的回调

    private val scrollListener = StoryScrollListener(this) // 监听 RecyclerView (底部画廊) 滑动的监听器
    private var mediatorJob: Job? = null

    companion object {
        /** The pager's page change (StoryPageChangeCallback2) selects the page as the gallery does. */
        @JvmStatic
        fun selectItem(mediator: PlayerViewAndGalleryMediator, position: Int) = mediator.onPageSelected(position)

        /**
         * Shared handler for timeline emissions, gallery clicks and page changes. Out-of-range
         * positions and the already current item return early, so repeated emissions do nothing.
         */
        private fun PlayerViewAndGalleryMediator.onPageSelected(position: Int) {
            val item = playlist.storyItems.toList().getOrNull(position) as? StoryPeriod
            if (item == null || item == currentItem) return
            // The callback fires before currentItem changes and before any seek.
            pageSelectedCallback?.invoke(position)
            currentItem = item
            val view = cardGalleryView
            val wasIdle = !view.activeFlow.value
            val player = playbackController
            val time = item.startTimeMs

            // Branches on whether the gallery was idle and whether playback was on. Idle while
            // playing matches no branch, so only the callback and currentItem change.
            when {
                wasIdle && !wasPlaying -> {
                    player.seekTo(time)
                    storyPlayerView.setCurrentMedia(item.index)
                }

                !wasIdle && wasPlaying -> {
                    player.seekTo(time)
                    view.smoothScrollToPosition(position)
                }

                !wasPlaying && !wasIdle -> {
                    view.smoothScrollToPosition(position)
                }
            }
        }
    }

    init {
        // 注入触摸按下/抬起监听器
        cardGalleryView.onTouchDown = { isTouching = true }
        PlayerStateCallback(this).let { touchUp -> cardGalleryView.onTouchUp = { touchUp.invoke(it) } }

        // 绑定滚动监听
        cardGalleryView.addOnScrollListener(scrollListener)
        cardGalleryView.onItemClicked = { position -> onPageSelected(position) }

        // 注册Timeline和UI的交互逻辑
        mediatorJob = lifecycleScope.launch {
            playlist.currentIndex.collect { position -> onPageSelected(position) }
        }

        // 注册左右滑动事件监听
        storyPlayerView.viewPager2.registerOnPageChangeCallback(pageChangeCallback)
    }

    // ================= 对外公开方法 / 状态处理 =================
    /** 获取 RecyclerView 当前吸附的索引 **/
    fun getCurrentPosition(): Int {
        // Falls back to 0 when there is no LinearLayoutManager or no snapped view.
        val layoutManager = cardGalleryView.layoutManager as? LinearLayoutManager ?: return 0
        val snappedView = snapHelper.findSnapView(layoutManager) ?: return 0
        val position = layoutManager.getPosition(snappedView)
        // Negative positions such as NO_POSITION (-1) are also mapped to 0.
        return if (position >= 0) position else 0
    }

    /**
     * Scroll listener of the bottom gallery: keeps the gallery's scroll state and, when a scroll
     * settles on another snapped card, selects that page as a click would. ASSUMED from the
     * mediator's own scrollState/snappedPosition fields (the listener existed nowhere).
     */
    private class StoryScrollListener(val mediator: PlayerViewAndGalleryMediator) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val previous = mediator.scrollState
            mediator.scrollState = newState
            // Only a settle after real movement selects a page.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && previous != RecyclerView.SCROLL_STATE_IDLE && previous != -1) {
                val position = mediator.getCurrentPosition()
                if (position != mediator.snappedPosition) {
                    mediator.snappedPosition = position
                    mediator.onPageSelected(position)
                }
            }
        }
    }

    // ================= 清理资源 =================
    /** 销毁：移除监听并取消协程任务 **/
    fun release() {
        // 移除 RecyclerView 滑动监听
        cardGalleryView.removeOnScrollListener(scrollListener)
        // 移除 ViewPager2 (大图容器) 切换监听
        storyPlayerView.viewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
        // 取消协程任务
        mediatorJob?.cancel()
        // 释放 job 引用
        mediatorJob = null
    }
}
