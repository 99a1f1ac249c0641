/*
 * Shows one gallery Page of folders or media files in a RecyclerView and drives selection mode,
 * deletion, move/copy and opening items in the viewer, with nearly every branch keyed on which
 * Page it was created for. New lists come in through setModels, which publishes a ContentModel
 * into modelsState. setModelsInternal caches the list, picks a column count and hands the list to
 * mediaAdapter. The hosting activity, reached as listHost when it implements MediaListView,
 * supplies list parameters, selection hooks and a count-changed callback. enterSelectMode and
 * exitSelectMode switch the adapter, the top select bar, the action bar and a lazily inflated
 * bottom bar together, and updateSelectCount keeps them consistent. EventBus registration follows
 * onStart and onStop, and a RefreshMediaEvent reloads media with an optional forced refresh.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import M9.d_2
import actions.OpenFolderCallback
import app.dispatch.TaggedFunction
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import backpress.BackPressHandler
import events.ShowPreviewEvent
import app.deferred.ActivityCallbackTask
import app.callbacks2.ActivityRunnable
import com.ga.editor.basecommon.language.LanguageUtils
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import com.elnerex.spananimation.SpanAnimationController
import com.bramerel.edit.neweditor.CurvePanelListener
import app.util3.ActivityStack
import app.promo.HtmlDecoder as HtmlUtils
import crash.CrashReporter
import logging.Logger
import events.RefreshMediaEvent
import events.SelectMediumEvent
import fastscroll.SectionNameCallback
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.DeleteBean
import gallery.hidepictures.photovault.lockgallery.biz.BottomActionHelper
import gallery.hidepictures.photovault.lockgallery.biz.MediaCache
import gallery.hidepictures.photovault.lockgallery.biz.observeWithLifecycle
import gallery.hidepictures.photovault.lockgallery.biz.selectToDetail
import app.intent.setOnDebouncedClick
import gallery.hidepictures.photovault.lockgallery.biz.setVisible
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.biz.adapter.AdapterDelegate
import gallery.hidepictures.photovault.lockgallery.biz.adapter.AdapterFlag
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperDirectory
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperFile
import gallery.hidepictures.photovault.lockgallery.biz.adapter.setupMediaAdapter
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.biz.bean.isClean
import gallery.hidepictures.photovault.lockgallery.biz.bean.isCleanRecycle
import gallery.hidepictures.photovault.lockgallery.biz.bean.isCleanStation
import gallery.hidepictures.photovault.lockgallery.biz.bean.isCleanUnorganized
import gallery.hidepictures.photovault.lockgallery.biz.bean.isImageSelectAny
import gallery.hidepictures.photovault.lockgallery.biz.bean.isImageSelectOne
import gallery.hidepictures.photovault.lockgallery.biz.bean.isPrivateList
import gallery.hidepictures.photovault.lockgallery.biz.bean.isPrivatePicker
import gallery.hidepictures.photovault.lockgallery.biz.bean.isPrivateRecycle
import gallery.hidepictures.photovault.lockgallery.biz.bean.isRecycle
import gallery.hidepictures.photovault.lockgallery.biz.bean.isStoryCover
import gallery.hidepictures.photovault.lockgallery.biz.bean.isStoryEdit
import gallery.hidepictures.photovault.lockgallery.biz.bean.isStoryManager
import gallery.hidepictures.photovault.lockgallery.biz.bean.isStoryPhotos
import gallery.hidepictures.photovault.lockgallery.biz.list.BindingProvider
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListViewModel
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryActionListener
import gallery.hidepictures.photovault.lockgallery.biz.video.VideoActivity
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.MediaRefresher
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragSelectListener
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragSelectionProcessor
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.datamodel.DetailPageData
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.media.helpers.BrokenFileHelper
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.common.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache as MemoryCache
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.SystemBarUtil as TouchUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.TopSelectView
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogHelper
import app.gallery.model.FolderItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logging.Logger2 as PathTypes
import prefs.Prefs
import analytics.EventLogger as StatsLogger
import app.events.ErrorLogger
import support.SpanAnimationSupport
import tasks.DaoProvider
import app.deferred.UiTask
import app.intent.PathUtils as SpanText
import ui.ThemeUtils

class ContentFragment : BaseFragment<FragmentContentBinding>() {
    /**
     * Resolved on first use through requireContext, so it must not be read before the fragment is
     * attached.
     */
    val settingsHelper by lazy { AppConfig.getInstance(requireContext()) }

    /**
     * Read from the "page" argument on first access; a missing argument or a non-Page value
     * throws. NONE mode skips locking, so first access is expected on one thread.
     */
    val page: Page by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getSerializable("page") as Page
    }

    /**
     * Built with the flag true for the VIDEO page; setupViews adds exactly one of these two
     * decorations to the list.
     */
    private val videoItemDecoration by lazy(LazyThreadSafetyMode.NONE) {
        MyGridItemDecoration(requireContext(), true)
    }
    private val itemDecoration by lazy(LazyThreadSafetyMode.NONE) {
        MyGridItemDecoration(requireContext(), false)
    }

    /**
     * Shared with the activity; initViews writes currentPage and listState into it so other
     * screens can read what this fragment shows.
     */
    private val mediaViewModel: MediaListViewModel by activityViewModels()

    /**
     * Starts with a null-list model; setModels emits each replacement.
     */
    internal val modelsState = MutableStateFlow(ContentModel(null))
    /**
     * Last list seen by setModelsInternal, stored even when the view is gone; updateBigNote reads
     * it as a Collection and navigateToDetail reads it as a List to find an item's index.
     */
    private var cachedModels: Any? = null

    /**
     * Created only on pages that allow drag selection; otherwise it stays null and is passed as
     * null into setupMediaAdapter.
     */
    private var dragSelectionHelper: DragSelectListener? = null
    /**
     * Consumed by onResume, which clears it and then leaves selection mode.
     */
    private var pendingExitSelect = false
    private var backPressHandler: BackPressHandler? = null
    /**
     * Inflated from the view stub on the first enterSelectMode and reused afterwards, so calls
     * made before that use safe calls.
     */
    var bottomActionsLayout: NormalBottomActionsLayout? = null
    /**
     * Set by setModelsInternal to spanCount >= 2, so it is false only for the single-column
     * layout.
     */
    private var isLargeSpan = true
    /**
     * Keeps the trash_uninstall_show event to at most one log per fragment instance.
     */
    private var isFirstTrashShow = true
    /**
     * Lets onResume skip the refresh on the first resume after creation.
     */
    private var isFirstStart = true
    /**
     * Set from a RefreshMediaEvent, OR-ed into the next setModels call and then cleared there.
     */
    private var pendingForceRefresh = false
    /**
     * Present only when isGridEnabled was true during setupViews.
     */
    private var spanController: SpanAnimationController? = null
    private var zoomListener: GridZoomListener? = null
    /**
     * Layout kind from the latest setModelsInternal call; 2 forces one column, and isGridEnabled
     * and hasSelectedItems require 1.
     */
    private var viewType = 1

    internal var mediaAdapter: MediaBindingAdapter? = null

    /**
     * Null whenever the hosting callbacks object is not a MediaListView, so every host call below
     * goes through a safe call.
     */
    val listHost: MediaListView?
        get() = callbacks as? MediaListView

    /**
     * Lets the adapter query selection sources, route clicks back into this fragment and ask for
     * span limits for the current page.
     */
    private val adapterCallback: AdapterDelegate = object : AdapterDelegate {
        // Only the story photos page supplies labels, taken from its selectedPath; every other
        // page returns an empty list.
        override fun getLabels(): List<String>
            = if (page.isStoryPhotos()) {
                (page as Page.STORY_PHOTOS).selectedPath
            } else {
                ArrayList()
            }

        // The story photos page takes its selection from the shared cache entry
        // "story_detail_select_list"; if that entry is missing or not an ArrayList, the result is
        // an empty list rather than the adapter's own selection.
        override fun getItems(mediaAdapter: MediaBindingAdapter): List<Any> {
            if (page.isStoryPhotos()) {
                val cached = MemoryCache.getInstance().cache["story_detail_select_list"] as? ArrayList<Any>
                return cached ?: ArrayList()
            }
            return mediaAdapter.getSelectedItems()
        }

        override fun onClick(event: ClickEvent) {
            when (event) {
                is ClickEvent.ClickDirItem -> {
                    val directory = event.model.directory
                    openFolder(directory)

                    // Opening a folder writes false under a flag key: the restored-from-private
                    // folder uses "config_show_unlocked_new", and any other folder uses its
                    // lowercased path, so "Camera" becomes "camera".
                    if (directory.path == "restored_from_private") {
                        Prefs.put(false, "config_show_unlocked_new")
                    } else {
                        Prefs.put(false, directory.path.lowercase(Locale.getDefault()))
                    }
                }

                is ClickEvent.ClickDirItemLong -> {
                    val directory = event.model.directory
                    // A long press on the three fixed folders opens them, but only outside
                    // selection mode; inside it the press does nothing. A long press on any other
                    // folder enters selection mode.
                    when (directory.path) {
                        "favorites" -> {
                            if (mediaAdapter?.selectionMode != true) openFolder(directory)
                        }

                        "video_recent_default_path" -> {
                            if (mediaAdapter?.selectionMode != true) openFolder(directory)
                        }

                        "recycle_bin" -> {
                            if (mediaAdapter?.selectionMode != true) openFolder(directory)
                        }

                        else -> {
                            enterSelectMode()
                        }
                    }
                }

                is ClickEvent.ClickFileItemLong -> {
                    // On the single-pick page a long press posts a preview of the item instead of
                    // starting selection.
                    if (page.isImageSelectOne()) {
                        EventBus.getDefault().post(ShowPreviewEvent().apply { medium = event.model.media })
                    } else {
                        enterSelectMode()
                    }
                }

                is ClickEvent.ClickFileItem -> {
                    val clickedMedium = event.model.media
                    val path = clickedMedium.path
                    // The clean-unorganized page opens the detail view directly. Other pages first
                    // refuse files marked broken with a centered toast, and otherwise handle the
                    // click in a coroutine tied to the fragment's lifecycle.
                    if (!page.isCleanUnorganized()) {
                        if (BrokenFileHelper.isMarkedBroken(path)) {
                            ToastUtils.showCenteredToast(2131886760, ActivityStack.getTopActivity())
                        } else {
                            lifecycleScope.launch(
                                block = ContentFragmentHandleFileClickClosure(this@ContentFragment, clickedMedium, path)
                            )
                        }
                    } else {
                        navigateToDetail(clickedMedium)
                    }
                }

                is ClickEvent.ClickStoryOff -> {
                    // Acts only when the activity implements StoryActionListener; otherwise the
                    // click is ignored.
                    if (requireActivity() is StoryActionListener) {
                        (requireActivity() as StoryActionListener).onStoryAction()
                    }
                }

                is ClickEvent.ClickRecycleBin -> {
                    // Passing null makes updateSelectCount recount from the adapter's current
                    // selection.
                    updateSelectCount(null)
                }

                is ClickEvent.ClickNone -> {
                }

                else -> {
                }
            }
        }

        // Returns a pair chosen by page: (1, 20) for story cover, (0, 50) for story photos, and
        // (0, Int.MAX_VALUE) for every other page.
        override fun getSpanRange(): Pair<Int, Int> {
            return when {
                page.isStoryCover() -> {
                    1 to 20
                }

                page.isStoryPhotos() -> {
                    0 to 50
                }

                else -> {
                    0 to Int.MAX_VALUE
                }
            }
        }

        // Spans are turned off only on the clean-unorganized page.
        override fun isSpanEnabled(): Boolean
            = !page.isCleanUnorganized()
    }

    /**
     * Opens the folder's list screen unless a host exists and reports the folder as selectable;
     * with no host the folder is always opened.
     */
    private fun openFolder(directory: FolderItem) {
        val host = listHost
        if (host == null || !host.isDirSelectable(directory)) {
            MediaListActivity.start(requireActivity(), directory.path, OpenFolderCallback(3, this, directory))
        }
    }

    override fun createViewBinding(container: ViewGroup?): FragmentContentBinding {
        return FragmentContentBinding.inflate(layoutInflater, container, false)
    }

    /**
     * THIRD pages and image-pick pages load media as soon as their views are created.
     */
    override fun initViews() {
        if (page is Page.THIRD || page.isImageSelectAny()) {
            lifecycleScope.launch {
                refreshMedia()
            }
        }

        // Preload all media for the "all media" list
        lifecycleScope.launch(Dispatchers.IO) {
            // The preload runs only when the host's list path is a recent path. It uses media type
            // 2 when the list was opened from the video activity and the configured media filter
            // otherwise, and it passes an empty third argument to loadMedia.
            val params = listHost?.getListAdapter()
            val path = params?.path
            if (path != null && PathTypes.isRecentPath(path)) {
                val mediaType = if (listHost?.getListAdapter()?.isFromVideoActivity == true) 2 else settingsHelper.getMediaFilter()
                MediaCache.update(MediaDataProvider.loadMedia(mediaType, requireContext(), ""))
            }
        }

        // Starts collecting model updates for the fragment's lifecycle.
        observeWithLifecycle(ContentFragmentObserveDataFlowClosure(this))

        // The observer is bound to this fragment, so top-refresh events stop arriving once its
        // lifecycle ends.
        LiveEventBus.get().with("event_refresh_top").observe(this, ContentObserver(this, 0))

        mediaViewModel.currentPage = page
        mediaViewModel.listState = listHost?.getListAdapter()
    }

    /**
     * The fast-scroll thumb drawable is chosen by whether dark mode is on.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        val lmr = if (ThemeUtils.isDarkMode(requireContext())) {
            2131231662
        } else {
            2131231661
        }
        requireViewBinding().recyclerView.setFastScrollThumb(lmr, requireContext())

        // Drag selection is left out on story manager, image-pick and clean-unorganized pages;
        // there dragSelectionHelper stays null.
        if (!page.isStoryManager() && !page.isImageSelectAny() && !page.isCleanUnorganized()) {
            val selectionProcessor = DragSelectionProcessor(ContentDragCallback(this@ContentFragment)).apply {
                mode = DragSelectionProcessor.Mode.FirstItemDependentToggleAndUndo
            }
            dragSelectionHelper = DragSelectListener().apply {
                processor = selectionProcessor
            }
            requireViewBinding().recyclerView.addOnItemTouchListener(dragSelectionHelper!!)
        }

        val binding = requireViewBinding()
        val mediaListView = binding.recyclerView

        // Folder column count is only the starting value; setModelsInternal resets the span once
        // data arrives.
        val adapter = mediaListView.setupMediaAdapter(
            settingsHelper.dirColumnCount,
            adapterCallback,
            dragSelectionHelper,
        )

        // Editing is off when no host or list parameters exist, and off when those parameters are
        // read-only.
        adapter.isEditable = listHost?.getListAdapter()?.let { !it.isReadOnly } ?: false
        adapter.isPickMode = isSelectEnabled()
        adapter.notifyDataSetChanged()
        adapter.isPrivate = page.isPrivatePicker() || page.isPrivateRecycle() || page.isPrivateList()
        adapter.isRecycleBin = page.isRecycle() || page.isPrivateRecycle()
        adapter.singleSelectMode = page.isImageSelectOne()
        mediaAdapter = adapter

        d_2.e(adapter, AdapterFlag)

        // In pick mode the list opens already in selection mode.
        if (isSelectEnabled()) {
            enterSelectMode()
        }

        if (page is Page.VIDEO) {
            mediaListView.addItemDecoration(videoItemDecoration)
        } else {
            mediaListView.addItemDecoration(itemDecoration)
        }

        // Select-all toggles between all and none. Cancel leaves selection mode and then sends the
        // close analytics with the host's list parameters.
        binding.topSelectView.setCallBack(object : TopSelectView.SelectCallBack {
            override fun onSelectAll() {
                toggleSelectAll()
            }

            override fun onCancelSelect() {
                exitSelectMode()
                mediaViewModel.sendSelectCloseAnalytics(listHost?.getListAdapter())
            }
        })

        mediaListView.addOnScrollListener(ScrollDebounceListener(ActivityRunnable(6, binding, this@ContentFragment)))

        // Pages with grid animation get a controller that steps through 2 to 6 columns without
        // wrapping. The pinch-zoom listener in the else branch is set up only on pages outside the
        // long exclusion list, so a page gets one of the two mechanisms or neither.
        if (isGridEnabled()) {
            val spanAnimationController = SpanAnimationController(requireViewBinding().recyclerView).apply {
                setSpanCounts(2, 3, 4, 5, 6)
                setLoopEnabled(false)
            }

            requireViewBinding().recyclerView.addOnLayoutChangeListener(
                SwitchRunnable(spanAnimationController, this@ContentFragment)
            )
            spanAnimationController.onSpanChanged = UiTask(3, spanAnimationController, this@ContentFragment)
            spanAnimationController.spanSizeCallback = SpanChangeListener()
            spanAnimationController.scaleHelper.itemPredicate = TaggedFunction(1, MediaListView(), spanAnimationController.recyclerView)
            spanAnimationController.scaleHelper.onScaleEnd = ClickListener(UiTask(6, this@ContentFragment, spanAnimationController), 3)
            spanController = spanAnimationController
        } else if (!page.isStoryManager() && !page.isClean() && !page.isPrivatePicker()
            && !page.isPrivateRecycle() && !page.isPrivateList() && !page.isImageSelectAny()
            && !page.isCleanUnorganized() && !page.isCleanRecycle() && !page.isStoryCover()
            && !page.isStoryPhotos() && !page.isStoryEdit() && !isGridEnabled()
        ) {
            // The cast throws if the recycler's layout manager is not a GridLayoutManager.
            val layoutManager = requireViewBinding().recyclerView.layoutManager as GridLayoutManager
            zoomListener = GridZoomListener(this@ContentFragment, layoutManager)
            requireViewBinding().recyclerView.setupZoomListener(zoomListener)
        }

        // The floating section label is wired only on these pages; other pages never show it.
        if (page is Page.LIST || page.isRecycle() || page.isStoryManager()
            || page is Page.RECENT || page.isPrivatePicker()
            || page.isPrivateList() || page.isCleanUnorganized()
        ) {
            requireViewBinding().recyclerView.setSectionNameCallback(object : SectionNameCallback {
                // LIST, private list and recycle pages show the label only when their group folder
                // mode has bit 2 or bit 8 set: mode 4 hides it and mode 10 shows it. Private lists
                // use the key "private_" plus their dbId. Story manager always shows it; RECENT,
                // private picker and clean-unorganized pages show it; any other page returns.
                override fun onScrollStateChanged(scrolling: Boolean) {
                    val currentPage = page
                    if (currentPage is Page.LIST) {
                        val folderViewType = settingsHelper.getGroupFolderMode(currentPage.dirPath)
                        if ((folderViewType and 2) == 0 && (folderViewType and 8) == 0) return
                    } else if (currentPage.isPrivateList()) {
                        val key = "private_${(currentPage as Page.PRIVATE_LIST).dbId}"
                        val folderViewType = settingsHelper.getGroupFolderMode(key)
                        if ((folderViewType and 2) == 0 && (folderViewType and 8) == 0) return
                    } else if (currentPage.isRecycle()) {
                        val folderViewType = settingsHelper.getGroupFolderMode("recycle_bin")
                        if ((folderViewType and 2) == 0 && (folderViewType and 8) == 0) return
                    } else if (!currentPage.isStoryManager()) {
                        if (currentPage !is Page.RECENT && !currentPage.isPrivatePicker()
                            && !currentPage.isCleanUnorganized()
                        ) {
                            return
                        }
                    }

                    val floatView = requireViewBinding().floatDataView
                    // While scrolling, a pending hide is cancelled and the fade-in restarts. Old
                    // update listeners are removed first so repeated scrolls do not stack
                    // listeners on the shared animator.
                    if (scrolling) {
                        floatView.removeCallbacks(floatView.tickAction)
                        floatView.visibility = View.VISIBLE
                        val animator = floatView.fadeInAnimator
                        animator.removeAllUpdateListeners()
                        animator.addUpdateListener(CurvePanelListener(floatView, 3))
                        animator.start()
                    } else {
                        // When scrolling stops, hiding is rescheduled 1500 ms later. Removing the
                        // earlier post first keeps only one hide pending.
                        val hideRunnable = floatView.tickAction
                        floatView.removeCallbacks(hideRunnable)
                        floatView.postDelayed(hideRunnable, 1500L)
                    }
                }

                override fun onSectionName(newName: String?) {
                    // Null or empty names leave the previous label text in place.
                    if (!newName.isNullOrEmpty()) {
                        requireViewBinding().floatDataView.setText(newName)
                    }
                }
            })
        }

        // Host count changes are routed to the fragment's callback; exitSelectMode later replaces
        // this listener with the bottom-action one.
        listHost?.setOnCountChangedListener { ContentFragmentCallback(this@ContentFragment, 0).invoke(it) }

        requireViewBinding().topActionView.setClick(TopActionClick(this@ContentFragment, 3))

        // The empty-state view is configured for the page once here; showEmptyView(false) rebuilds
        // it the same way.
        updateEmptyView()
    }

    /**
     * Returns false when there is no host. Otherwise it needs view type 1, a page outside the
     * exclusion list, a left-to-right layout and span animation support, and it logs the result on
     * every call.
     */
    fun isGridEnabled(): Boolean {
        listHost ?: return false
        var enabled = false
        if (viewType == 1) {
            if (page !is Page.HOME && page !is Page.VIDEO && !page.isClean()
                && !page.isPrivatePicker() && !page.isPrivateRecycle() && !page.isPrivateList()
                && !page.isImageSelectAny() && !page.isCleanUnorganized() && !page.isCleanRecycle()
                && !page.isStoryCover() && !page.isStoryPhotos() && !page.isStoryEdit()
            ) {
                if (!LanguageUtils.isRtl(App.instance) && SpanAnimationSupport.isEnabled(App.instance)) {
                    enabled = true
                }
            }
        }
        Logger.log(3, "gridlog", "enable = $enabled viewtype = $viewType")
        return enabled
    }

    /**
     * If the host handles the cancel itself (onCancelSelect returns true), nothing else runs.
     * Otherwise the method stops drag selection, turns off adapter selection, hides both select
     * bars, restores the action bar, clears the host's selection, refreshes the count and swaps
     * the count listener. Any exception is reported to the crash reporter instead of being thrown.
     */
    fun exitSelectMode(force: Boolean = false, dirs: ArrayList<*>? = null, extra: ArrayList<*>? = null) {
        runCatching {
            val host = listHost
            if (host == null || !host.onCancelSelect(dirs, force)) {
                val adapter = mediaAdapter
                adapter?.dragSelectListener?.isActive = false
                adapter?.setSelectionMode(false)
                requireViewBinding().topSelectView.hide()
                bottomActionsLayout?.let { it.hide() }
                callbacks?.supportActionBar?.show()
                listHost?.clearSelection()
                updateSelectCount(null)
                listHost?.setOnCountChangedListener { ContentBottomActionCallback(this, 1).invoke(it) }
            }
        }.exceptionOrNull()?.let { CrashReporter.getInstance().recordException(it) }
    }

    /**
     * Does nothing until the recycler has a layout manager. With grid animation the controller
     * changes the span, but only when controller.e.e() is false. Otherwise the GridLayoutManager
     * span is set directly and the recycler's stored scroll offsets are cleared.
     */
    fun setSpanCount(newSpanCount: Int) {
        val layoutManager = requireViewBinding().recyclerView.layoutManager ?: return

        if (isGridEnabled()) {
            val controller = spanController
            if (controller != null) {
                val safeController = if (!controller.e.e()) controller else null
                safeController?.changeSpanCount(newSpanCount)
            }
        } else {
            val gridLayoutManager = layoutManager as? GridLayoutManager
            gridLayoutManager?.spanCount = newSpanCount
            requireViewBinding().recyclerView.getmScrollOffsets().clear()
        }
    }

    /**
     * Null events and two-finger events are never intercepted, and touches inside the top action
     * view always are. Coordinates are raw screen values. Otherwise the drag is intercepted only
     * when recyclerView.b1.m is false, the adapter is not showing no-results, and selection mode
     * is off.
     */
    fun shouldInterceptDrag(ev: MotionEvent?): Boolean {
        ev ?: return false
        if (ev.pointerCount == 2) return false

        val x = ev.rawX.toInt()
        val y = ev.rawY.toInt()
        val binding = requireViewBinding()

        if (TouchUtils.isPointInView(binding.topActionView, x, y)) return true

        val adapter = mediaAdapter
        return !binding.recyclerView.b1.m && adapter?.isNoResult != true && adapter?.selectionMode != true
    }

    suspend fun getAllMedia() = withContext(Dispatchers.IO, ContentFragmentGetAllMediaClosure2(this))

    /**
     * Does nothing unless the activity is a SimpleActivity; in that case a pending forced refresh
     * stays stored until the next setModels.
     */
    fun refreshMedia() {
        val activity = activity as? SimpleActivity
        if (activity != null) {
            MediaRefresher.refresh(activity, callback = RefreshResult(this, 3))
        }
    }

    fun getCurrentItems(): List<Any?> = mediaAdapter?.items ?: emptyList()

    /**
     * True only for view type 1 with at least one adapter item, whether or not anything is
     * selected.
     */
    fun hasSelectedItems(): Boolean {
        return viewType == 1 && mediaAdapter?.items.isNullOrEmpty().not()
    }

    /**
     * Runs on the IO dispatcher and returns an empty list when there is no adapter or the adapter
     * returns no selection.
     */
    suspend fun getSelectedFiles(): List<Medium> = withContext(Dispatchers.IO) {
        val adapter = mediaAdapter ?: return@withContext emptyList()
        adapter.getSelectedFiles()?.map { it.media } ?: emptyList()
    }

    suspend fun getSelectedFilesPath(): List<String> = withContext(Dispatchers.IO) {
        val adapter = mediaAdapter ?: return@withContext emptyList()
        adapter.getSelectedFiles()?.map { it.media.path } ?: emptyList()
    }

    /**
     * Analytics are logged before any other check, so they fire even when the method then returns
     * early. The method returns quietly when the activity is not a BaseSimpleActivity, there is no
     * adapter, or nothing is selected.
     */
    fun showBottomActions(callback: CancelJobAction) {
        val params = listHost?.getListAdapter()
        if (params != null) {
            val isRecycleBin = PathTypes.isRecycleBinPath(params.path)
            val isVideo = params.isFromVideoActivity
            if (PathTypes.isRestorePath(params.path)) {
                StatsLogger.logEvent("restore_select", "action", "restore_delete_click")
            } else if (!isVideo && !isRecycleBin && mediaViewModel.isListOrRecentNotRecycle()) {
                StatsLogger.logEvent("file_select", "action", "files_delete_click")
            }
        }

        val safeActivity = activity as? BaseSimpleActivity ?: return

        val adapter = mediaAdapter ?: return

        val selectedItems = adapter.getSelectedItems() ?: return
        if (selectedItems.isEmpty()) return

        val isPrivatePage = page is Page.PRIVATE_PICKER || page is Page.PRIVATE_RECYCLE || page is Page.PRIVATE_LIST

        // The first selected item decides between deleting files and deleting folders, and every
        // item is then cast to that same wrapper type.
        if (selectedItems[0] is WrapperFile) {
            val paths = ArrayList(selectedItems.map { bindingItem -> (bindingItem as WrapperFile).medium.path })
            if (mediaAdapter?.items != null) {
                // Private pages pass false for the second DeleteBean flag; the other flags mirror
                // the clean, clean-recycle and recycle page checks.
                BottomActionHelper.deleteFiles(
                    safeActivity,
                    paths,
                    DeleteBean(page.isClean(), !isPrivatePage, page.isCleanRecycle(), page.isRecycle(), 0), null,
                    BindingProvider(callback, this@ContentFragment, paths, selectedItems)
                )
            }
        } else {
            val directories = ArrayList(selectedItems.map { item -> (item as WrapperDirectory).directory })
            // The VIDEO page passes file type 2 to folder deletion; every other page passes 15.
            val fileType = if (page is Page.VIDEO) {
                2
            } else {
                15
            }
            BottomActionHelper.deleteFolders(
                safeActivity,
                directories,
                fileType,
                !isPrivatePage,
                { ActivityCallbackTask(4, callback, this@ContentFragment).invoke() }
            )
        }
    }

    /**
     * Uses the configured media filter as file type, except on the VIDEO page or when the list was
     * opened from the video activity, which use 2.
     */
    fun moveOrCopy(isCopy: Boolean) {
        val activity = activity as? BaseSimpleActivity ?: return

        val fileType = if (page !is Page.VIDEO && !isPrivateSelect()) {
            settingsHelper.getMediaFilter()
        } else {
            2
        }

        lifecycleScope.launch(
            block = ContentFragmentHandleMoveOrCopyToClosure(this, activity, isCopy, fileType)
        )
    }

    /**
     * Once the selection has been handled, the count is recomputed from the adapter.
     */
    fun handleSelectToDetail(isCopy: Boolean) {
        val activity = activity as? BaseSimpleActivity ?: return

        mediaAdapter?.let {
            selectToDetail(activity, it, isCopy) {
                updateSelectCount(null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration is guarded because onStart also registers, and registering twice would
        // throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * The first matching case sets the empty text: the recycle variants are checked first, then
     * private list, then image pick or clean-unorganized, then the default.
     */
    private fun updateEmptyView() {
        val emptyView = requireViewBinding().emptyView
        emptyView.tvEmpty.text = if (page.isRecycle() || page.isPrivateRecycle() || page.isCleanRecycle()) {
            getString(2131887221)
        } else if (page.isPrivateList()) {
            getString(2131886462)
        } else if (page.isImageSelectAny() || page.isCleanUnorganized()) {
            getString(2131887057)
        } else {
            getString(2131887056)
        }
        val drawableResId = if (page.isPrivatePicker() || page.isPrivateRecycle() || page.isImageSelectOne()) {
            2131232110
        } else if (page.isPrivateList()) {
            2131232122
        } else {
            2131232109
        }
        val drawable = resources.getDrawable(drawableResId)
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first or nothing would be drawn.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        emptyView.tvEmpty.setCompoundDrawables(null, drawable, null, null)

        // The action button is hidden on the listed pages and also in a LIST page whose dirPath is
        // "restored_from_private".
        val hideActionButton = page.isRecycle() || page.isStoryManager() || page is Page.RECENT
                || page is Page.VIDEO || page.isPrivatePicker() || page.isPrivateRecycle()
                || page.isImageSelectAny() || page.isCleanUnorganized() || page.isCleanRecycle()
                || page.isStoryCover() || page.isStoryPhotos() || page.isStoryEdit()
                || (page as? Page.LIST)?.dirPath == "restored_from_private"

        val actionButton = emptyView.btnAction
        actionButton.setVisible(!hideActionButton)
        // Clicks on the button are debounced by 500 ms.
        actionButton.setOnDebouncedClick(500, FragmentRunnable(this, 1))

        // Private picker moves the empty text to vertical bias 0.4 and private list moves it to
        // 0.25; other pages keep the layout's own bias.
        if (page.isPrivatePicker()) {
            ConstraintSet().apply {
                clone(requireViewBinding().emptyView.mediaEmptyLayout)
                getConstraint(requireViewBinding().emptyView.tvEmpty.id).layout.verticalBias = 0.4f
                applyTo(requireViewBinding().emptyView.mediaEmptyLayout)
            }
        } else if (page.isPrivateList()) {
            ConstraintSet().apply {
                clone(requireViewBinding().emptyView.mediaEmptyLayout)
                getConstraint(requireViewBinding().emptyView.tvEmpty.id).layout.verticalBias = 0.25f
                applyTo(requireViewBinding().emptyView.mediaEmptyLayout)
            }
        }
    }

    /**
     * The notes change only on a non-empty recycle page; a null or empty cached list leaves them
     * as they were.
     */
    private fun updateBigNote() {
        val models = cachedModels as Collection<*>?
        val isEmpty = models == null || models.isEmpty()
        if (page.isRecycle() && !isEmpty) {
            val bigNote = requireViewBinding().tipsBigLayout.root
            // The big and small notes are opposites driven by one preference that defaults to
            // true, so by default only the big note shows.
            bigNote.visibility = if (settingsHelper.getPrefs().getBoolean("isShowBigNoteInRecycle", true)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val smallNote = requireViewBinding().tipsSmallLayout.root
            smallNote.visibility = if (!settingsHelper.getPrefs().getBoolean("isShowBigNoteInRecycle", true)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            requireViewBinding().tipsSmallLayout.tipsText.text = HtmlUtils.fromHtml(getString(2131887224, "30"))
            // The trash show event is logged only on the first non-empty recycle pass, and only if
            // the big note is visible then.
            if (isFirstTrashShow) {
                isFirstTrashShow = false
                if (page.isRecycle()) {
                    if (requireViewBinding().tipsBigLayout.root.visibility == View.VISIBLE) {
                        StatsLogger.logEvent("trash", "action", "trash_uninstall_show")
                    }
                }
            }
        }
        // The click listener is attached on every call, whatever the page.
        requireViewBinding().tipsBigLayout.button.setOnClickListener(RecycleNoteClickListener(this))
    }

    /**
     * True only when the adapter reports areTopItemsFiles; enterSelectMode uses it to choose file
     * actions over directory actions.
     */
    internal fun isAllSelected() = mediaAdapter?.areTopItemsFiles() == true

    /**
     * Pairs with onStop; the isRegistered check covers the registration already made in onCreate.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering before super.onStop stops main-thread events from reaching a stopped fragment.
     */
    override fun onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        super.onStop()
    }

    /**
     * Reads the host's isFromVideoActivity flag and is false without a host.
     */
    private fun isPrivateSelect(): Boolean = listHost?.getListAdapter()?.isFromVideoActivity == true

    override fun onPause() {
        super.onPause()
    }

    /**
     * True only when the host's list parameters are in pick mode.
     */
    private fun isSelectEnabled(): Boolean = listHost?.getListAdapter()?.isPickMode == true

    /**
     * Stops if the host takes the medium as a selection or the hosting activity is no longer
     * alive. Otherwise the route depends on selection mode and page.
     */
    fun navigateToDetail(medium: Medium) {
        val path = medium.path
        if (listHost?.canSelectMedium(medium) == true) return
        if (!ActivityStack.isAlive(callbacks)) return

        // The viewer list keeps only file items in adapter order, with folders dropped.
        val mediums = mediaAdapter?.items?.mapNotNull { (it as? WrapperFile)?.medium }

        val showInDetail = page.isCleanRecycle() || page.isStoryCover() || page.isStoryPhotos() || page.isStoryEdit()
        val detailData = if (page.isCleanRecycle()) {
            DetailPageData.OrganizeRecycleBinData
        } else {
            DetailPageData.NoData
        }
        val detailPair = Pair(showInDetail, detailData)

        val adapter = mediaAdapter
        // In selection mode the viewer gets the paths of the selected files. Clean pages, the
        // page-data pages (clean recycle and story pages) and ordinary lists each use a different
        // start method.
        if (adapter != null && adapter.selectionMode) {
            val selectedPaths = adapter.items
                ?.filter { (it as? WrapperFile)?.selected == true }
                ?.map { (it as WrapperFile).medium.path }
                ?: emptyList()

            if (page.isClean()) {
                ViewPagerActivity.startForSelection(callbacks!!, path, true, false, mediums, selectedPaths)
            } else if (detailPair.first) {
                ViewPagerActivity.startWithPageData(callbacks!!, path, detailPair.second, mediums, selectedPaths)
            } else {
                listHost?.getListAdapter()?.let { params ->
                    val activity = callbacks!!
                    val showAll = PathTypes.isRecentPath(params.path)
                    val recentEnterDetail = PathTypes.isRecentPath(params.path)
                    val showHidden = listHost?.getListAdapter()?.showHidden ?: false
                    val isReadOnly = listHost?.getListAdapter()?.isReadOnly ?: true
                    ViewPagerActivity.startSelected(
                        activity,
                        path,
                        showAll,
                        recentEnterDetail,
                        selectedPaths,
                        mediums,
                        showHidden,
                        isReadOnly,
                        PathTypes.isRecycleBinPath(params.path)
                    )
                }
            }
        } else if (page.isImageSelectOne()) {
            // Single-pick pages post the medium and then check in the background whether its
            // stored modification time is stale.
            EventBus.getDefault().post(SelectMediumEvent().apply { this.medium = medium })
            lifecycleScope.launch(Dispatchers.IO + ExceptionLoggingHandler(CoroutineExceptionHandler.Key)) {
                val models = cachedModels
                if (models != null) {
                    val index = (models as List<*>).indexOfFirst {
                        it is WrapperFile && it.medium.path == medium.path
                    }
                    // Refresh a stale modification time before showing the item again
                    if (index != -1 && medium.modified != File(medium.path).lastModified()) {
                        LogUtils.d("ContentFragment: handleFileClick: updateModifyTime")
                        medium.modified = File(medium.path).lastModified()
                        callbacks?.let {
                            DaoProvider.getMediaDao(it)?.updateModified(medium.modified, medium.path)
                        }
                        // Switches back to the main thread to act on the found index.
                        withContext(Dispatchers.Main, ContentFragmentNavigateToDetailClosure4x2x1(this@ContentFragment, index))
                    }
                }
            }
        } else {
            // Ordinary clicks open the viewer with path-derived flags. The file list goes through
            // the shared cache under "dataList", and the result comes back under request code
            // 2003.
            listHost?.getListAdapter()?.let { params ->
                val intent = Intent(callbacks, ViewPagerActivity::class.java)
                intent.putExtra("path", path)
                intent.putExtra("show_all", PathTypes.isRecentPath(params.path))
                intent.putExtra("show_favorites", PathTypes.isFavoritesPath(params.path))
                intent.putExtra("show_recycle_bin", PathTypes.isRecycleBinPath(params.path))
                intent.putExtra("show_viewpage_from_file_click", true)
                intent.putExtra("recent_enter_detail", PathTypes.isRecentPath(params.path))
                intent.putExtra("is_from_video", isPrivateSelect() || listHost is VideoActivity)
                MemoryCache.getInstance().put(mediums, "dataList")
                startActivityForResult(intent, 2003, null)
            }
        }
    }

    /**
     * A forced refresh is requested by the argument or left pending by a RefreshMediaEvent, and
     * the pending flag is cleared after the emit. A non-empty list is copied, so later changes to
     * the caller's list do not reach the emitted model.
     */
    suspend fun setModels(models: List<Any>, viewType: Int = 1, forceRefresh: Boolean = false) {
        val force = forceRefresh || pendingForceRefresh
        if (models.isEmpty()) {
            modelsState.emit(ContentModel(emptyList(), viewType, force))
        } else {
            modelsState.emit(ContentModel(models.toMutableList(), viewType, force))
        }
        pendingForceRefresh = false
    }

    /**
     * The view type and list are stored before the attach checks, so a detached fragment still
     * keeps the latest data. Any exception is logged rather than thrown.
     */
    suspend fun setModelsInternal(models: List<Any>, viewType: Int, forceRefresh: Boolean) {
        try {
            this.viewType = viewType
            cachedModels = models
            if (!isAdded) return
            if (view == null) return

            updateBigNote()

            // Folders and files use different column settings; the first items decide which one applies
            val spanCount = if (isSpecialPage()) {
                3
            } else if (page.isImageSelectOne()) {
                4
            } else if (viewType == 2) {
                1
            } else if (models.isNotEmpty()) {
                if ((0..minOf(5, models.lastIndex)).any { models[it] is WrapperFile }) {
                    settingsHelper.mediaColumnCount
                } else {
                    settingsHelper.dirColumnCount
                }
            } else {
                settingsHelper.mediaColumnCount
            }

            isLargeSpan = spanCount >= 2
            setSpanCount(spanCount)

            Logger.log(3, "modellog", "setModels: ${models.size}, forceRefresh=$forceRefresh")
            // The adapter receives the force flag, so a forced refresh reaches it even when the
            // list looks unchanged.
            mediaAdapter?.setModels(models, forceRefresh, SetModelsCallback(this, 0))

            // The empty layout follows the list: shown for an empty list and hidden otherwise.
            requireViewBinding().emptyView.mediaEmptyLayout.setVisible(models.isEmpty())
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * True shows the no-results text and drawable and hides the action button; false restores the
     * page's normal empty view. Both paths hide the empty layout, set the adapter's isNoResult and
     * rebind every item. isNoResult also stops shouldInterceptDrag from intercepting.
     */
    fun showEmptyView(show: Boolean) {
        if (show) {
            val emptyView = requireViewBinding().emptyView
            emptyView.tvEmpty.text = getString(2131887050)
            val stingMsgDrawableId = if (page.isPrivatePicker() || page.isPrivateRecycle()) {
                2131231595
            } else {
                2131231594
            }
            val drawable = resources.getDrawable(stingMsgDrawableId)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            emptyView.tvEmpty.setCompoundDrawables(null, drawable, null, null)
            emptyView.btnAction.setVisible(false)
        } else {
            updateEmptyView()
        }

        requireViewBinding().emptyView.mediaEmptyLayout.setVisible(false)
        mediaAdapter?.let {
            it.isNoResult = show
            it.notifyItemRangeChanged(0, it.itemCount)
        }
    }

    /**
     * Every resume after the first reloads media, and then a pending exit from selection mode is
     * carried out.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirstStart) {
            refreshMedia()
        }

        isFirstStart = false

        if (pendingExitSelect) {
            pendingExitSelect = false
            exitSelectMode()
        }
    }

    /**
     * Has no effect on image-pick and clean-unorganized pages. Any failure is sent to the crash
     * reporter.
     */
    fun enterSelectMode() {
        if (!page.isImageSelectAny() && !page.isCleanUnorganized()) {
            runCatching {
                mediaAdapter?.setSelectionMode(true)
                var layout = bottomActionsLayout
                if (layout == null) {
                    // A ViewStub can be inflated only once, so the inflated layout is kept and
                    // reused on later calls.
                    layout = requireViewBinding().viewStub.inflate() as NormalBottomActionsLayout
                    bottomActionsLayout = layout
                    layout.onActionClick = { ContentBottomActionCallback(this, 0).invoke(it) }
                }
                if (isAllSelected()) {
                    layout.showFileActions()
                } else {
                    layout.showDirectoryActions()
                }
                mediaViewModel.sendSelectShowAnalytics(listHost?.getListAdapter())
                listHost?.startSelect()
                // These pages hide the top select bar. Private picker also shows a highlighted
                // title with count "0" in the action bar. All other pages hide the action bar and
                // show the top select bar instead.
                if (page.isStoryManager() || isSelectEnabled() || page.isCleanRecycle()
                    || page.isStoryCover() || page.isStoryPhotos() || page.isStoryEdit()
                ) {
                    requireViewBinding().topSelectView.hide()
                } else if (page.isPrivatePicker()) {
                    requireViewBinding().topSelectView.hide()
                    val title = resources.getString(2131887342)
                    val builder = SpanText.highlight(resources.getColor(2131099831), title, "0")
                    callbacks?.supportActionBar?.setTitle(builder)
                } else {
                    callbacks?.supportActionBar?.hide()
                    requireViewBinding().topSelectView.show()
                }
                updateSelectCount(null)
                listHost?.setOnCountChangedListener { ContentFragmentCallback(this, 0).invoke(it) }
            }.exceptionOrNull()?.let { CrashReporter.getInstance().recordException(it) }
        }
    }

    /**
     * The back-press handler, when set, runs first. Returns true only when selection mode was
     * active and has been exited.
     */
    fun onBackPressed(): Boolean {
        backPressHandler?.handle()
        if (mediaAdapter?.selectionMode == true) {
            exitSelectMode()
            mediaViewModel.sendSelectCloseAnalytics(listHost?.getListAdapter())
            return true
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshMediaEvent) {
        LogHelper.i("ContentFragment onEventMainThread RefreshMediaEvent, isForceRefresh=", event.isForceRefresh)
        // The flag stays set until the next setModels consumes it.
        pendingForceRefresh = event.isForceRefresh
        refreshMedia()
    }

    /**
     * Pages that get a fixed 3-column layout in setModelsInternal.
     */
    fun isSpecialPage(): Boolean {
        return page.isPrivatePicker()
                || page.isPrivateRecycle()
                || page.isPrivateList()
                || page.isCleanStation()
                || page.isClean()
                || page.isCleanUnorganized()
                || page.isCleanRecycle()
                || page.isStoryCover()
                || page.isStoryPhotos()
                || page.isStoryEdit()
    }

    /**
     * If the selected count equals the selectable count, the selection is cleared; otherwise
     * everything is selected. So 5 of 5 clears, 3 of 5 selects all, and 0 of 0 takes the clearing
     * branch.
     */
    fun toggleSelectAll() {
        val adapter = this.mediaAdapter
        // The analytics event names depend on the restore, video, recycle-bin and private-list
        // checks, and CLEAN_RECYCLE pages also log an organize-bin event.
        if (adapter != null && adapter.getSelectedItems().size == adapter.selectableCount) {
            this.mediaAdapter?.clearSelection()
            updateSelectCount(0)
            val params = listHost?.getListAdapter()
            val currentPage = page
            if (params != null) {
                val isRecycleBin = PathTypes.isRecycleBinPath(params.path)
                val isVideo = params.isFromVideoActivity
                if (PathTypes.isRestorePath(params.path)) {
                    StatsLogger.logEvent("restore_select", "action", "restore_notselectall_click")
                } else if (!isVideo) {
                    if (isRecycleBin) {
                        StatsLogger.logEvent("trash_select", "action", "trashs_notselectall_click")
                    } else if (mediaViewModel.isListOrRecentNotRecycle()) {
                        StatsLogger.logEvent("file_select", "action", "files_notselectall_click")
                    } else if (mediaViewModel.currentPage is Page.PRIVATE_LIST) {
                        StatsLogger.logEvent("private_file_select", "action", "pvtfiles_notselectall_click")
                    }
                }
                if (currentPage is Page.CLEAN_RECYCLE) {
                    StatsLogger.logEvent("organize_bin", "action", "bin_notall_click")
                }
            }
            return
        }

        // The count passed on is selectableCount, so the bar shows the full total without
        // recounting the adapter.
        this.mediaAdapter?.selectAll()
        updateSelectCount(this.mediaAdapter?.selectableCount)
        val params = listHost?.getListAdapter()
        val currentPage = page
        if (params != null) {
            val isRecycleBin = PathTypes.isRecycleBinPath(params.path)
            val isVideo = params.isFromVideoActivity
            if (PathTypes.isRestorePath(params.path)) {
                StatsLogger.logEvent("restore_select", "action", "restore_selectall_click")
            } else if (!isVideo) {
                if (isRecycleBin) {
                    StatsLogger.logEvent("trash_select", "action", "trashs_selectall_click")
                } else if (mediaViewModel.isListOrRecentNotRecycle()) {
                    StatsLogger.logEvent("file_select", "action", "files_selectall_click")
                } else if (mediaViewModel.currentPage is Page.PRIVATE_LIST) {
                    StatsLogger.logEvent("private_file_select", "action", "pvtfiles_selectall_click")
                }
            }
            if (currentPage is Page.CLEAN_RECYCLE) {
                StatsLogger.logEvent("organize_bin", "action", "bin_all_click")
            }
        }
    }

    /**
     * A null count falls back to the adapter's selected size; an explicit count only changes what
     * is displayed.
     */
    fun updateSelectCount(count: Int?) {
        val adapter = this.mediaAdapter ?: return
        val totalCount = adapter.selectableCount
        val selectedItems = adapter.getSelectedItems()
        val selectedCount = count ?: selectedItems.size

        // The bottom bar appears only in selection mode, on pages outside the exclusion list,
        // outside pick mode, and with at least one item selected.
        val shouldShowActions = this.mediaAdapter?.selectionMode == true
                && !page.isStoryManager()
                && !page.isRecycle()
                && !page.isClean()
                && !page.isPrivatePicker()
                && !page.isPrivateRecycle()
                && !page.isPrivateList()
                && !page.isCleanRecycle()
                && !page.isStoryCover()
                && !page.isStoryPhotos()
                && !page.isStoryEdit()
                && !isSelectEnabled()
                && selectedCount > 0

        bottomActionsLayout?.visibility = if (shouldShowActions) View.VISIBLE else View.GONE

        val isPrivatePage = page.isPrivatePicker()
                || page.isPrivateRecycle()
                || page.isPrivateList()

        // The check icon shows as checked when selectedCount reaches totalCount, which includes 0
        // of 0.
        requireViewBinding().topSelectView.updateCheckIcon(selectedCount >= totalCount, isPrivatePage)

        val selectedCountText = selectedCount.toString()
        requireViewBinding().topSelectView.setSelectCount(selectedCountText)

        // The pin-folder and move-folder states are refreshed in coroutines on the immediate main
        // dispatcher.
        lifecycleScope.launch(Dispatchers.Main.immediate, block = ContentFragmentUpdatePinFolderViewStateClosure(this))
        lifecycleScope.launch(Dispatchers.Main.immediate, block = ContentFragmentUpdateMoveFolderViewStateClosure(this))

        // Single-selection state uses the adapter's real selection size, not the displayed count.
        val selectedItemCount = mediaAdapter?.getSelectedItems()?.size ?: 0
        bottomActionsLayout?.setSingleSelection(selectedItemCount == 1)
        listHost?.notifyItemChanged(selectedCount, selectedItems)
    }
}
