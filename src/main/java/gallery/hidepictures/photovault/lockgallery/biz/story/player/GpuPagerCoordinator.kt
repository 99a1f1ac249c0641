/*
 * Overlays a pool of GPU image views on a ViewPager2, so the filtered rendering follows the
 * pager's pages as they swipe. bind() resets the coordinator, attaches the pager and its page
 * callback, and gives page 0 its first view. layoutPages() keeps the current page and its two
 * neighbours each matched to a pooled view, placed over that page's RecyclerView child. It reuses,
 * creates or evicts views to do so. pageIndexToView and viewToPageIndex are kept as inverses of
 * each other, and a view with no page is moved offscreen. A selected LUT and frame bitmap are
 * applied to each view as it is created.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.SwitchRunnable
import app.dispatch6.PostRunnable
import app.utils.CharUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GpuPagerCoordinator(context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    companion object {
        const val DEFAULT_PAGE = 0
        private const val TAG = "GpuPagerCoordinator"
        private const val INITIAL_INDEX = 0
        @JvmStatic
        fun bind(
            coordinator: GpuPagerCoordinator,
            view: StoryPlayerView,
            player: StoryPlaybackController,
            filterName: String,
            playTimeLine: StoryTimeline
        ) {
            // Unregisters the callback from any earlier bind, so a rebind does not leave a second
            // callback on the old pager.
            coordinator.reset()
            coordinator.viewPager = view.viewPager2
            coordinator.maxPageViews = 4
            view.viewToGPUImpl = PagerViewFactory(coordinator)
            // A pool smaller than maxPageViews is thrown away and rebuilt with a single view, and
            // layoutPages adds the rest on demand. A full pool of 4 is kept as it is.
            if (coordinator.pageViews.size < coordinator.maxPageViews) {

                coordinator.removeAllViews()
                coordinator.pageViews.clear()
                val child = StoryPeriodGPUImageView(coordinator.context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    visibility = View.INVISIBLE
                    val bitmap = coordinator.frameBitmap
                    if (bitmap != null) {
                        val name = coordinator.selectedFilter?.name ?: "Original"
                        applyLut(name, bitmap)
                    }
                }
                coordinator.pageViews.add(child)
                coordinator.addView(child)
            }
            // An empty filter name is treated as "Original".
            coordinator.setFilterWhenStartPlay(if (filterName.isEmpty()) "Original" else filterName)
            val listener = PagerSwipeCallback(coordinator)
            coordinator.pageChangeListener = listener
            coordinator.viewPager?.registerOnPageChangeCallback(listener)
            // With both maps cleared, the free-view search below always picks the first view in
            // the pool for page 0.
            coordinator.viewToPageIndex.clear()
            coordinator.pageIndexToView.clear()
            val page = playTimeLine.storyItems.firstOrNull() as? StoryPeriod


            if (page != null) {
                val targetView = coordinator.pageViews.firstOrNull {
                    !coordinator.viewToPageIndex.containsKey(it)
                }

                if (targetView != null) {
                    coordinator.pageIndexToView[INITIAL_INDEX] = targetView
                    coordinator.viewToPageIndex[targetView] = INITIAL_INDEX
                    targetView.visibility = View.VISIBLE
                    targetView.playTimeLine = playTimeLine
                    targetView.period = page
                    targetView.player = player
                    val onFilterApplied = PostRunnable(coordinator, 15)
                    val gpuImageView = targetView.gpuImageView
                    val currentFilter = gpuImageView.getFilter()
                    val existingFilter = currentFilter as? LookupImageFilter
                    // The runnable is queued to run on the filter's next draw. A view without a
                    // LookupImageFilter gets a RunnableListFilter installed to carry it. The
                    // existing list is locked while it is written.
                    if (existingFilter != null) {
                        synchronized(existingFilter.runOnDraw) {
                            existingFilter.runOnDraw.add(onFilterApplied)
                        }
                    } else {
                        val fallback = RunnableListFilter()
                        gpuImageView.setFilter(fallback)
                        fallback.addRunOnDraw(onFilterApplied)
                    }
                }
            }
            // Posted, so it runs after the current pass on the UI thread rather than inside
            // bind().
            coordinator.post(SwitchRunnable(coordinator, 12))
        }
    }

    var viewPager: ViewPager2? = null
    var pageChangeListener: PagerSwipeCallback? = null
    var filterSelector: StoryFilterSelectorView? = null
    private var filterSelectorJob: Job? = null
    var frameBitmap: Bitmap? = null
    var selectedFilter: StoryLut? = null
    val pageViews = ArrayList<StoryPeriodGPUImageView>()
    var maxPageViews = 4
    /**
     * Inverse maps: every write to one below is matched by a write or removal in the other.
     */
    val pageIndexToView = LinkedHashMap<Int, StoryPeriodGPUImageView>()
    val viewToPageIndex = LinkedHashMap<StoryPeriodGPUImageView, Int>()

    val filterDiff = BitmapFlowCollector(this)
    /**
     * True only until the first onLayout, which parks every pooled view offscreen once.
     */
    var busyFrame = true

    /**
     * False once the story has ended (CaseInvoker kind 15 calls setRunning(false)): the GPU pages
     * then stop following the pager. GUESS from the caller's name only.
     */
    private var running = true

    fun setRunning(running: Boolean) {
        this.running = running
    }
    /**
     * Dropping frameBitmap means views created later get the LUT without a bitmap. selectedFilter
     * stays null when there is no LUT cache or no name matches.
     */
    private fun setFilterWhenStartPlay(filterName: String) {
        frameBitmap = null
        selectedFilter = LutLibrary.cache?.get()?.find { it.name == filterName }
        pageViews.forEach { view ->
            view.applyLut(filterName, null)
        }
    }

    /**
     * Any earlier collection is cancelled first. Without a lifecycle scope, the selector is stored
     * but nothing collects its flow.
     */
    fun attachFilterSelector(root: StoryFilterSelectorView) {
        filterSelector = root
        filterSelectorJob?.cancel()
        filterSelectorJob = null
        val scope = CharUtils.lifecycleScopeOf(context) ?: return
        filterSelectorJob = scope.launch {
            root.filterSelectedFlow.collect(filterDiff)
        }
    }

    /**
     * Reverses attachFilterSelector: stops the collection, clears the visible-items callback,
     * unselects the hollow view, then fades the bottom view over 300 ms or hides it at once.
     */
    fun detachFilterSelector(animate: Boolean) {
        filterSelectorJob?.cancel()
        filterSelectorJob = null
        val current = filterSelector
        if (current != null) {
            current.onVisibleItemsChanged = null
        }
        filterSelector?.hollowView?.animateSelected(false)
        filterSelector?.let { view ->
            val metaView = view.bottomView
            if (animate) {
                val fade = ObjectAnimator.ofFloat(metaView, "alpha", 1f, 0f)
                fade.setDuration(300L)
                fade.start()
            } else {
                metaView.setAlpha(0f)
            }
        }
        filterSelector = null
    }

    /**
     * Views with no page keep their visibility but are laid out one full width to the left of this
     * layout, so they are out of sight.
     */
    fun hideOffscreenViews() {
        pageViews.forEach { view ->
            if (!viewToPageIndex.containsKey(view)) {
                view.layout(-width, 0, 0, height)
            }
        }
    }

    fun reset() {
        viewPager?.let {
            val listener = pageChangeListener
            if (listener != null) {
                it.unregisterOnPageChangeCallback(listener)
            }
        }
        pageChangeListener = null
        viewPager = null
        pageIndexToView.clear()
        viewToPageIndex.clear()
    }

    /**
     * Only runs while running is true and the pager's first child is its RecyclerView.
     */
    fun layoutPages(isInitialLayout: Boolean) {
        if (!running) return
        val pager = viewPager ?: return
        val recycler = pager.getChildAt(0) as? RecyclerView ?: return
        val location = IntArray(2)
        getLocationOnScreen(location)
        val startX = location[0]
        val startY = location[1]
        val location2 = IntArray(2)
        recycler.getLocationOnScreen(location2)
        // Offset of the RecyclerView from this layout, used to turn child coordinates into this
        // layout's coordinates. For example, this layout at screen y 100 and the recycler at y 180
        // give dy = 80, so a child with top 0 maps to a GPU view top of 80.
        val dx = location2[0] - startX
        val dy = location2[1] - startY
        val pageIndices = LinkedHashSet<Int>()
        val currentPage = pager.getCurrentItem()
        val childCount = recycler.getChildCount()
        for (index in 0 until childCount) {
            val child = recycler.getChildAt(index) ?: continue
            val pageIndex = recycler.getChildAdapterPosition(child)
            if (pageIndex != -1) {
                // The window is the current page ±1, clamped at 0. Current page 0 gives 0..1, and
                // page 5 gives 4..6.
                val minPage = (currentPage - 1).coerceAtLeast(0)
                val maxPage = currentPage + 1
                if (pageIndex in minPage..maxPage) {
                    pageIndices.add(pageIndex)
                    val childX = child.left + dx
                    val childY = child.top + dy
                    val childXRight = child.right + dx
                    val childYBottom = child.bottom + dy
                    // On the first layout, a current page that is not at x 0 has not settled yet.
                    // A one-shot listener lays the pages out again when that child moves, and it
                    // removes itself first so it fires once.
                    if (isInitialLayout && pageIndex == currentPage && childX != 0) {
                        child.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                v.removeOnLayoutChangeListener(this)
                                layoutPages(true)
                            }
                        })
                    }
                    var targetView = pageIndexToView[pageIndex]
                    // The view is chosen in this order: the page's existing view, then an unmapped
                    // view, then a view whose page has not been seen so far in this pass. After
                    // that, a new view is created while the pool is below maxPageViews. Only when
                    // none of these applies is the view with the lowest page index evicted.
                    if (targetView == null) {
                        targetView = pageViews.firstOrNull { !viewToPageIndex.containsKey(it) }
                        if (targetView == null) {
                            targetView = pageViews.firstOrNull { view ->
                                view?.let { v ->
                                    val pageIndex = viewToPageIndex[v]
                                    if (pageIndex != null) {
                                        !pageIndices.contains(pageIndex)
                                    } else {
                                        true
                                    }
                                } ?: true
                            }


                            if (targetView != null) {
                                viewToPageIndex[targetView]?.let { oldIndex ->
                                    pageIndexToView.remove(oldIndex)
                                }
                                viewToPageIndex.remove(targetView)
                            } else {
                                if (pageViews.size < maxPageViews) {
                                    targetView = StoryPeriodGPUImageView(context).apply {
                                        layoutParams = FrameLayout.LayoutParams(
                                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                                        )
                                        visibility = View.INVISIBLE
                                        val currentName = selectedFilter?.name ?: "Original"
                                        applyLut(currentName, frameBitmap)
                                    }
                                    pageViews.add(targetView)
                                    addView(targetView)
                                } else {
                                    targetView = pageViews.minByOrNull { view ->
                                        viewToPageIndex[view] ?: Int.MIN_VALUE
                                    } ?: pageViews[0]
                                    viewToPageIndex[targetView]?.let { oldIndex ->
                                        pageIndexToView.remove(oldIndex)
                                    }
                                    viewToPageIndex.remove(targetView)
                                }
                            }
                        }
                        pageIndexToView[pageIndex] = targetView
                        viewToPageIndex[targetView] = pageIndex
                        targetView.visibility = View.VISIBLE
                    }
                    // Only a StoryPeriodImageView child supplies timeline, period and player. A
                    // null period keeps the view's previous one.
                    var threadEntry = child as? StoryPeriodImageView
                    if (threadEntry != null) {
                        targetView.playTimeLine = threadEntry.periodConfig
                        val dataPeriod = threadEntry.currentPeriod
                        if (dataPeriod != null) {
                            targetView.period = dataPeriod
                        }
                        targetView.player = threadEntry.playerSession
                    }
                    // Placed directly over the page's child. onLayout does not call super, so this
                    // position is not overwritten.
                    targetView.layout(childX, childY, childXRight, childYBottom)
                    val index = viewToPageIndex[targetView]
                    val message = StringBuilder()
                        .append("Layout GPU at: [").append(childX).append(", ").append(childY).append(", ").append(childXRight)
                        .append(", ").append(childYBottom).append("] for page ").append(index)
                        .toString()
                    Log.e(TAG, message)
                }
            }
        }
        // The keys are copied first because entries are removed inside the loop. Pages not reached
        // in this pass lose their view. For example, after a swipe from page 2 to 3 the window is
        // 2..4, so page 1's view is unmapped and hidden.
        val allPageIndices = pageIndexToView.keys.toList()
        val arrayList = allPageIndices
        for (i in arrayList.indices) {
            val pageIndex = arrayList[i]
            if (!pageIndices.contains(pageIndex)) {
                val view = pageIndexToView.remove(pageIndex)
                view?.visibility = View.INVISIBLE
                if (view != null) {
                    viewToPageIndex.remove(view)
                }
            }
        }
        hideOffscreenViews()
    }

    /**
     * Detaching unregisters the page callback and drops the pager, so a later layoutPages call
     * returns at once.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Only the first pass parks the views offscreen. Later passes do nothing, leaving the
        // positions set by layoutPages.
        pageViews.forEach { view ->
            if (busyFrame) {
                view.layout(-width, 0, 0, height)
            }
        }
        busyFrame = false
    }
}
