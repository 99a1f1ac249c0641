package gallery.hidepictures.photovault.lockgallery.biz.main

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import gallery.hidepictures.photovault.lockgallery.biz.adapter.AdapterDelegate
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaListItem2
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperDirectory
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperFile
import gallery.hidepictures.photovault.lockgallery.biz.adapter.setupMediaAdapter
import gallery.hidepictures.photovault.lockgallery.biz.guide.GuideHelper
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryHomeActivity
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectActivity
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import app.deferred.ShareHelper
import app.ui3.MoreMenuPopup
import app.gallery.model.FolderItem
import com.bramerel.edit.PageType
import com.zaldadex.upgradelib.UpgradeManager
import gallery.hidepictures.photovault.lockgallery.biz.BottomActionHelper
import gallery.hidepictures.photovault.lockgallery.biz.collectRefreshFlow
import gallery.hidepictures.photovault.lockgallery.biz.DeleteBean
import gallery.hidepictures.photovault.lockgallery.biz.ListFilesTask
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager
import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.dialog.RenameItemDialog
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.media.utils.ShortcutUtil
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import kotlinx.coroutines.flow.MutableStateFlow
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.core.view.ViewCompat
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragSelectListener
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragSelectionProcessor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.events.NavBarConfig
import com.elnerex.spananimation.SpanAnimationController
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.biz.helper.SwipeLockHelper
import gallery.hidepictures.photovault.lockgallery.biz.helper.UnlockedGuideHelper

/**
 * The home screen: the grid (or list) of albums that the app's media queries find, through
 * [MainViewModel]. A tap opens the album in MediaListActivity; a long press starts select mode,
 * in which the bottom actions (share, delete, lock, pin, more) work on the selected albums, or
 * on the selected files when the private folder is open.
 *
 * The companion's static helpers keep the forms that the decompiled Java callers use:
 * `(activity, flag, flag, mask)`. The two flags are forceRefresh and showLoading; the mask is the
 * default-argument mask of the original and carries no further meaning here.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    val viewModel: MainViewModel by viewModels()

    /** App settings. */
    val config: AppConfig by lazy(LazyThreadSafetyMode.NONE) { AppConfig.getInstance(this) }

    @JvmField val homeDialogHelper: Lazy<HomeDialogHelper> =
        lazy(LazyThreadSafetyMode.NONE) { MainDeferredAction(this, 0).invoke() as HomeDialogHelper }
    /**
     * The restored-folder guide (points at the folder files came back to after an unlock), made on
     * first use by MainActionFunction kind 1 and tied to this screen's lifecycle.
     */
    @JvmField val storyHelper: Lazy<UnlockedGuideHelper> =
        lazy(LazyThreadSafetyMode.NONE) { MainActionFunction(this, 1).invoke() as UnlockedGuideHelper }
    // The callers' name for the restored-folder guide.
    @JvmField val unlockedGuideHelper: Lazy<UnlockedGuideHelper> = storyHelper

    @JvmField var mediaAdapter: MediaBindingAdapter? = null
    var bottomActions: NormalBottomActionsLayout? = null
    @JvmField var moreMenuPopup: MoreMenuPopup? = null
    /** The home's "more" menu while it is open ([showPopMenu]); [dismissPopMenu] closes it. */
    @JvmField var popMenuDialog: gallery.hidepictures.photovault.lockgallery.ui.dialogs.MainPopMenuDialog? = null

    /** Delete option that the folder delete passes on: 0 deletes the folder with its files. */
    var deleteOption = 0

    /** The albums or files shown now, as the adapter holds them. */
    @JvmField val selectedItems = ArrayList<Any>()

    /**
     * Whether the app may post notifications: MainActivityNotificationAction kind 1 publishes true
     * when POST_NOTIFICATIONS is already held, false while the system request is pending.
     */
    @JvmField val notificationState = MutableStateFlow<Boolean?>(null)
    // The name MainInitAction kind 2 publishes the permission answer under.
    @JvmField val notificationPermissionFlow: MutableStateFlow<Boolean?> = notificationState

    @JvmField var isSelectModeActive = false

    /**
     * The select mode of the home list as it enters (true) and leaves (false) it; HomeModeObserver
     * kind 1 observes it (the collage's cached selection is dropped when select mode ends).
     */
    @JvmField val selectModeLiveData = androidx.lifecycle.MutableLiveData<Boolean>()

    var isGridType = true
    var filterType = 0
    var currentSearchText = ""
    var isSearchMode = false
    /** Set while the search view is open over a saved list state; cleared when it closes. */
    var isSelectionMode = false
    /** Detail view type the "view type" menu last chose. */
    @JvmField var detailViewType = 0

    @JvmField var animationFinished = false
    @JvmField var revealDone = false
    @JvmField var cameraOpened = false
    @JvmField var refreshPending = false
    @JvmField var skipNextRefresh = false
    @JvmField var refreshFlag = false
    @JvmField var forceReload = false
    /** Set by ViewPagerTask when HomeUpdateChecker's dialog was shown over this screen. */
    @JvmField var collageShown = false
    var resumed = false
    /**
     * Set by the more menu's "add shortcut" before the launcher's pin dialog opens; the albums are
     * read again once this screen resumes after it, and the flag is cleared.
     */
    @JvmField var setCoverMode = false
    /** The pick dialog of the create-folder flow while it is open. */
    @JvmField var pickMediumDialog: PickMediumDialog? = null
    /** When set, the next startup dialog check is skipped once and the flag is cleared. */
    var skipDialogCheck = false
    /** Set when the private folder shows empty; the "press add to hide files" hint then shows once. */
    @JvmField var showListEmptyHint = false

    /**
     * While set, back is refused: [onBackPressed] does nothing and the search view's collapse
     * returns false (SearchExpandListener), so the search stays open.
     */
    @JvmField var isBackLocked = false

    /** Whether the home update prompt (HomeUpdateChecker.setUpdateVisible) shows over this screen. */
    @JvmField var updateVisible = false

    /** True from a list request ([refreshData]) until its rows are shown; the refresh header waits for it. */
    @JvmField var isDataPending = false

    /** How often the refresh header's end was put off while data was pending (MainActivityRetryTask, at most 4). */
    @JvmField var retryCount = 0

    /** The check that ends the refresh header, or puts it off again while data is pending. */
    @JvmField val hideBarsRunnable: Runnable = gallery.hidepictures.photovault.lockgallery.business.main.MainActivityRetryTask(this, 0)

    /**
     * The home's empty layout (message, feedback entry, header), inflated from the [ActivityMainBinding.emptyView]
     * stub the first time the list is read empty; null until then (callers check it before showing or hiding it).
     */
    @JvmField var emptyBinding: gallery.hidepictures.photovault.lockgallery.databinding.LayoutMainEmptyBinding? = null

    /** Set to true when a read finds the home list has content (the empty layout is not shown then). */
    @JvmField val emptyState = MutableStateFlow(false)

    /** Hydrates the rows around the visible window while the home list pages its media; null while the list loads whole. */
    @JvmField internal var pagingController: gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagingWindowController? = null

    /** Set when the story entry was taken off the home list because the story feature was turned off. */
    @JvmField var storyRemoved = false

    /** Set when files were locked (event_lock_files): the next resume reads the albums again. */
    @JvmField var lockFilesChanged = false

    /** Whether the last update check found a newer version of the app (the settings show it). */
    val hasNewVersion: Boolean
        get() = UpgradeManager.getInstance().latestInfo != null


    override fun bindViews(binding: ActivityMainBinding) {
        setSupportActionBar(binding.toolbar)
    }

    override fun initViews() {
        val binding = requireViewBinding()
        val list = binding.recyclerView
        val spanCount = columnCount()
        // Drag to select: the drag's ranges reach the adapter through the home's selection callback.
        val processor = DragSelectionProcessor(gallery.hidepictures.photovault.lockgallery.business.main.MainActivityDragSelectionListener(this))
        processor.mode = DragSelectionProcessor.Mode.FirstItemDependentToggleAndUndo
        val dragSelectListener = DragSelectListener()
        dragSelectListener.processor = processor
        list.addOnItemTouchListener(dragSelectListener)
        // The feedback bar under the list's footer; a tap on it opens feedback.
        list.addItemDecoration(MainFactoryAction(this, 0).invoke() as FeedbackItemDecoration)
        val adapter = setupMediaAdapter(list, spanCount, adapterDelegate, dragSelectListener)
        list.layoutManager = if (isGridType) GridLayoutManager(this, spanCount) else LinearLayoutManager(this)
        list.adapter = adapter
        mediaAdapter = adapter
        binding.refreshLayout.setOnRefreshListener { gallery.hidepictures.photovault.lockgallery.business.main.MainRefreshHandler(this, binding).refresh(it) }
        list.addOnScrollListener(gallery.hidepictures.photovault.lockgallery.business.main.ScrollVisibilityListener(this, binding))
        ViewCompat.setOnApplyWindowInsetsListener(list, WindowInsetsListener(this))
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(gallery.hidepictures.photovault.lockgallery.business.main.MainLayoutListener(this))
        // The title's popup picks the file types shown (all, photos, GIFs: positions 0, 1, 2).
        val typeIndex = Ref.IntRef()
        typeIndex.element = when (config.filterMedia) { 9 -> 1; 4 -> 2; else -> 0 }
        binding.toolbarTitle.setOnClickListener(gallery.hidepictures.photovault.lockgallery.business.main.SortPopupClickListener(this, binding, typeIndex))
        binding.toolbarClear.setOnClickListener(MainClickListener(this, 0))
        observeState()
        refreshData(false, true)
        // The media data changed (a compare after pull to refresh, a scan): the list is read again.
        collectRefreshFlow { event ->
            if (event.isCancelSelect) exitSelectionMode()
            refreshData(false, event.isShowLoading)
        }
        val events = com.ga.editor.basecommon.liveeventbus.LiveEventBus.get()
        events.with("event_story_switch_off")
            .observe(this, gallery.hidepictures.photovault.lockgallery.business.main.StoryConfigObserver(this))
        events.with("event_lock_files")
            .observe(this, gallery.hidepictures.photovault.lockgallery.business.main.LockFilesEventObserver(this))
        events.with("event_story_home_show").observe(this, gallery.hidepictures.photovault.lockgallery.business.main.MainEventObserver(this, 0))
        events.with("event_collage_result_toast").observe(this, gallery.hidepictures.photovault.lockgallery.business.main.MainEventObserver(this, 1))
        events.with("event_shortcut_created").observe(this, gallery.hidepictures.photovault.lockgallery.biz.clean.CleanChangeObserver(this, 1))
        events.with("event_refresh_list").observe(this, MainActivityBooleanObserver(this))
        selectModeLiveData.observe(this, HomeModeObserver(this, 1))
        // Once the main thread is idle: the video-duration worker and the vault's backup check.
        Looper.myQueue().addIdleHandler(gallery.hidepictures.photovault.lockgallery.business.main.IdleWorkScheduler(this))
        bus.EventHub.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        if (setCoverMode) {
            setCoverMode = false
            refreshPending = true
            forceReload = true
        }
        if (lockFilesChanged) {
            lockFilesChanged = false
            refreshPending = true
            forceReload = true
        }
        if (refreshPending && !skipNextRefresh) {
            refreshPending = false
            refreshData(forceReload, false)
        }
        skipNextRefresh = false
        // Back from the story home's first use (first_use_story_home 1): ask for notification access once.
        if (storage.FileWriter.getInt(0, "first_use_story_home") == 1) {
            gallery.hidepictures.photovault.lockgallery.business.main.MainFirstUseAction(this, 0).invoke()
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        bus.EventHub.getDefault().unregister(this)
    }

    /** A screen that played media asks the lists to read again (PlayerActivity.finish posts it). */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onRefreshEvent(event: events.RefreshEvent) {
        gallery.hidepictures.photovault.lockgallery.business.main.MainGuideEventHandler(this, 1).invoke(event)
    }

    private fun columnCount(): Int {
        val count = if (config.isPrivateFolderOpen) config.mediaColumnCount else config.dirColumnCount
        return if (count > 0) count else 3
    }

    private val adapterDelegate = object : AdapterDelegate {
        override fun getLabels(): List<String> = emptyList()

        override fun onClick(event: ClickEvent) {
            when (event) {
                is ClickEvent.ClickDirItem -> {
                    if (isSelectModeActive) {
                        updateSelectionUi()
                    } else {
                        openDir(event.model.directory.path)
                    }
                }
                is ClickEvent.ClickDirItemLong -> enterSelectMode()
                is ClickEvent.ClickFileItemLong -> enterSelectMode()
                is ClickEvent.ClickSelectAll -> updateSelectionUi()
                is ClickEvent.ClickCancel, is ClickEvent.ClickBack -> exitSelectionMode()
                else -> Unit
            }
        }

        override fun isSpanEnabled(): Boolean = isGridType
    }

    /** Renders each loaded state of the view model into the adapter. */
    private fun observeState() {
        lifecycleScope.launch {
            viewModel.stateFlow.collectLatest { state ->
                when (state) {
                    is MainState.LoadedDirsState -> showModels(state.data)
                    is MainState.LoadedMediasState -> showModels(state.data)
                    is MainState.RefreshData -> refreshData(true, state.isShowLoading)
                    else -> Unit
                }
            }
        }
    }

    private suspend fun showModels(models: ArrayList<Any>) {
        isDataPending = false
        selectedItems.clear()
        selectedItems.addAll(models)
        mediaAdapter?.setModels(models)
        requireViewBinding().refreshLayout.finishRefresh()
        if (isListEmpty()) inflateEmptyView()
        requireViewBinding().tvPrompt.visibility =
            if (isListEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        if (config.isPrivateFolderOpen && isListEmpty() && !isSearchMode) showListEmptyHint = true
        MainRunnable(this, 1).run()
    }

    /** Inflates the empty-layout stub once (a stub without a layout resource is left as it is). */
    private fun inflateEmptyView() {
        val stub = requireViewBinding().emptyView
        if (emptyBinding != null || stub.parent == null || stub.layoutResource == 0) return
        val empty = gallery.hidepictures.photovault.lockgallery.databinding.LayoutMainEmptyBinding.bind(stub.inflate())
        empty.feedbackView.setOnClickListener(ActivityActionClickListener(this))
        emptyBinding = empty
    }

    /** Opens the private (vault) screen behind its pin code, as [MainActivityAction]'s pin kind does. */
    fun openPrivate() {
        MainActivityAction(this, 1).invoke()
    }

    /** The first media row when the search opened (the rows above it are dropped while searching). */
    @JvmField var firstMediaItem: MediaListItem2? = null

    /** The media rows when the search opened, before the search placeholder was added. */
    @JvmField var pendingItems: ArrayList<Any>? = null

    /** Ends the pull-to-refresh loading header (the create-folder flow calls it before its dialogs). */
    fun hideLoading() {
        requireViewBinding().refreshLayout.finishRefresh()
    }

    /** Shows the empty-list prompt (a search over an empty list). */
    fun ensureLayoutEmpty() {
        requireViewBinding().tvPrompt.visibility = android.view.View.VISIBLE
    }

    /** Shows the rows kept for the search (the media rows and the search placeholder). */
    suspend fun onSearchExpanded() {
        mediaAdapter?.setModels(ArrayList(selectedItems))
    }

    /** The search closed: the saved rows are dropped and the list is read again without a query. */
    suspend fun menuItemCollapse() {
        pendingItems = null
        firstMediaItem = null
        refreshData(false, false)
    }

    /** Resets select mode and search, so that the reload that follows starts from the plain list. */
    fun prepareReload() {
        exitSelectionMode()
        isSearchMode = false
        currentSearchText = ""
        refreshPending = false
        forceReload = false
    }

    /**
     * Whether the manual (drag) sort of the albums can open: only for the albums (not the private
     * folder's files), outside select mode, and when at least one album is listed.
     */
    fun canOpenDragSort(): Boolean =
        !config.isPrivateFolderOpen && !isSelectModeActive && selectedItems.any { it is WrapperDirectory }

    /** Asks the view model for the albums again, or for the files when the private folder is open. */
    @JvmOverloads
    fun refreshData(forceRefresh: Boolean = true, showLoading: Boolean = false) {
        if (isFinishing || isDestroyed) return
        val action = if (config.isPrivateFolderOpen) {
            MainAction.LoadMediaData(
                context = this, filterType = filterType, isFromFilterType = false,
                isShowLoading = showLoading, searchContent = currentSearchText, forceRefresh = forceRefresh,
                isFromCamera = cameraOpened, isSearchOpen = isSearchMode, isGridType = isGridType,
                isUseCache = !forceRefresh, isFromCompare = false
            )
        } else {
            MainAction.LoadDirData(
                context = this, filterType = filterType, isFromFilterType = false,
                isShowLoading = showLoading, searchContent = currentSearchText, forceRefresh = forceRefresh,
                isFromCamera = cameraOpened, isSearchOpen = isSearchMode, isGridType = isGridType,
                isUseCache = !forceRefresh, isFromCompare = false
            )
        }
        cameraOpened = false
        isDataPending = true
        viewModel.sendAction(action)
    }

    fun refreshAdapter() {
        mediaAdapter?.notifyDataSetChanged()
    }

    /**
     * The restored-folder guide's step on the resume after its highlight played (MainFactoryAction
     * kind 1): the cells are bound again, which clears the played highlight.
     */
    fun handleFooterAction() = refreshAdapter()

    @JvmField var isScrollAnimating = false

    fun isRecentPage(): Boolean = config.isPrivateFolderOpen
    fun isHomeTabSelected(): Boolean = !config.isPrivateFolderOpen

    /** The bottom actions show in select mode once something is selected. */

    fun setupFastScroll() {
        requireViewBinding().recyclerView.isVerticalScrollBarEnabled = true
    }

    /** Moves on to the next first-run guide; when none is left the start dialogs may follow. */
    fun showGuide() {
        GuideHelper.showNextGuide(requireViewBinding().root, this, MainGuideCallback(this, 0))
    }

    fun onResumeDialogs() {
        if (!isSelectModeActive) showGuide()
    }

    /** Opens the story home screen (the guide's "go to story" step). */
    fun openStory() {
        startActivity(Intent(this, StoryHomeActivity::class.java))
    }

    /**
     * Opens the editor's picture picker on its first (recent) page, as the edit guide's "go edit"
     * step asks; [isContinue] is handed on as the picker's "key_is_continue".
     */
    fun openEditor(isContinue: Boolean) {
        val intent = Intent(this, ImgSelectActivity::class.java)
        intent.putExtra("key_is_continue", isContinue)
        intent.putExtra("key_page_index", 0)
        startActivity(intent)
    }

    /** Opens the cleaner's home screen (the clean entry of the main screen). */
    fun openCleanHome() {
        startActivity(Intent(this, CleanResultActivity::class.java))
    }

    /** Pins ([pin]) or unpins the selected albums; pinned albums are listed first. */
    fun handlePinFolderAction(pin: Boolean) {
        val paths = mediaAdapter?.getSelectedItems().orEmpty().filterIsInstance<WrapperDirectory>().map { it.directory.path }
        if (paths.isEmpty()) return
        // Where the album order reads them (AppConfig.getPinnedFolders), as ContentFragment pins.
        if (pin) config.addPinnedFolders(HashSet(paths)) else config.removePinnedFolders(paths.toSet())
        onActionFinished()
    }

    /** Shares the selected files (in the private folder) through the system share sheet. */
    fun handleShareFile() {
        val files = mediaAdapter?.getSelectedItems().orEmpty().filterIsInstance<WrapperFile>().map { java.io.File(it.medium.path) }
        if (files.isEmpty()) return
        val uris = ArrayList(files.mapNotNull { file ->
            try {
                androidx.core.content.FileProvider.getUriForFile(this, "$packageName.provider", file)
            } catch (e: IllegalArgumentException) {
                null
            }
        })
        if (uris.isEmpty()) return
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "*/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, null))
        exitSelectionMode()
    }

    /** The selected files (private folder open) or, when none, the selected albums. */
    private val selectedFiles: List<Medium> get() = mediaAdapter?.getSelectedItems().orEmpty().filterIsInstance<WrapperFile>().map { it.medium }
    private val selectedDirs: ArrayList<FolderItem>
        get() = ArrayList(mediaAdapter?.getSelectedItems().orEmpty().filterIsInstance<WrapperDirectory>().map { it.directory })

    /** Deletes the selected files by path, or the selected albums with [deleteOption]; then reads again. */
    fun handleDeleteFilesOrFolders(selected: List<Any>) {
        val paths = selected.filterIsInstance<WrapperFile>().map { it.medium.path }
        if (paths.isNotEmpty()) {
            BottomActionHelper.deleteFiles(this, paths, DeleteBean(false, true, false, false, 8), null, gallery.hidepictures.photovault.lockgallery.business.main.MainCreateAction(this, 1)::invoke)
            return
        }
        val dirs = ArrayList(selected.filterIsInstance<WrapperDirectory>().map { it.directory })
        BottomActionHelper.deleteFolders(this, dirs, deleteOption, true, gallery.hidepictures.photovault.lockgallery.business.main.MainCreateAction(this, 1)::invoke)
    }

    /** Copies ([isCopy]) or moves the selected files, or the media of the selected albums. */
    fun handleMoveOrCopyTo(isCopy: Boolean) {
        val paths = selectedFiles.map { it.path }
        if (paths.isNotEmpty()) {
            BottomActionHelper.moveOrCopyFilesTo(filterType, this, ArrayList(paths), gallery.hidepictures.photovault.lockgallery.business.main.MainActivityBooleanCallback(this, 1)::invoke, isCopy)
            return
        }
        val dirs = selectedDirs
        if (dirs.isEmpty()) return
        BottomActionHelper.runForNonEmptyFolders(filterType, this, dirs, gallery.hidepictures.photovault.lockgallery.business.main.MainActivityBooleanCallback(this, 1)::invoke, isCopy)
    }

    /** Opens the single selected file in the editor. */
    fun handleEditAction() {
        val medium = selectedFiles.singleOrNull() ?: return
        BottomActionHelper.editFile(this, medium, PageType.HOME, callback = MainDeferredAction(this, 2)::invoke)
    }

    /** Shows the properties of the selected files, or of the selected albums. */
    fun showProperties() {
        val files = selectedFiles
        if (files.isNotEmpty()) BottomActionHelper.showMediaProperties(this, files, files.size)
        else BottomActionHelper.showFolderProperties(this, selectedDirs)
    }

    /** Sets the single selected file as wallpaper/contact photo through the system chooser. */
    fun setAsSelected() {
        val path = selectedFiles.singleOrNull()?.path ?: return
        ShareHelper.setAs(this, path, false, MainDismissAction(this, 0)::invoke)
    }

    /** Marks ([add]) or unmarks the selected files as favorites, stores them and reads again. */
    suspend fun updateFavorites(add: Boolean) {
        val media = selectedFiles
        if (media.isEmpty()) return
        media.forEach { it.isFavorite = add }
        exitSelectionMode()
        withContext(Dispatchers.IO) { MediaDataProvider.updateMedia(media) }
        refreshData(true, false)
    }

    /** The lock helper of this screen, made on first use. */
    val lockFilesManagerLazy: Lazy<LockFilesManager> =
        lazy(LazyThreadSafetyMode.NONE) { gallery.hidepictures.photovault.lockgallery.business.main.MainCreateAction(this, 0).invoke() as LockFilesManager }

    /**
     * Locks the selected files into the private folder, or the media of the selected albums
     * (media filter of the settings); select mode ends and the list is read again when done.
     */
    fun handleLockAction() {
        val files = selectedFiles
        if (files.isNotEmpty()) {
            val dir = files.first().parentPath
            val onLocked = gallery.hidepictures.photovault.lockgallery.business.main.MainActivityBooleanCallback(this, 1)
            runOnUiThread(ListFilesTask(onLocked, lockFilesManagerLazy.value, this, dir, ArrayList(files.map { it.path })))
            return
        }
        val dirs = selectedDirs
        if (dirs.isEmpty()) return
        BottomActionHelper.lockFolders(
            this, dirs, config.getMediaFilter(), lockFilesManagerLazy.value, FilesLockSource.ALBUM, MainLockHandler(this, dirs)
        )
    }

    /** Asks the launcher to pin a shortcut to the single selected album; select mode ends. */
    fun createShortcut() {
        val dir = selectedDirs.singleOrNull() ?: return
        ShortcutUtil.requestPinShortcut(this, dir)
        exitSelectionMode()
    }

    /** Renames the single selected album, or the single selected file. */
    fun renameSelected() {
        val dir = selectedDirs.singleOrNull()
        if (dir != null) {
            // The outcome is logged (save or cancel); a saved name ends the action.
            BottomActionHelper.renameDir(this, dir, gallery.hidepictures.photovault.lockgallery.business.main.MainLazyAction(this, 2)::invoke, gallery.hidepictures.photovault.lockgallery.business.main.MainActivityActionHandler(this, 1)::invoke)
            return
        }
        val medium = selectedFiles.singleOrNull() ?: return
        val path = medium.path
        val siblings = ArrayList(java.io.File(path).parentFile?.list()?.toList() ?: emptyList())
        // As the folder list's ConfirmDialogCallback: RenameConfirmCallback renames the row, then the action ends.
        RenameItemDialog(this, path, siblings, false, { }, { }, gallery.hidepictures.photovault.lockgallery.biz.RenameConfirmCallback(java.util.concurrent.atomic.AtomicReference(), medium, this, path) { onActionFinished() })
    }

    fun isListEmpty(): Boolean = selectedItems.isEmpty()
    fun isListEmpty(items: List<Any>?): Boolean = items.isNullOrEmpty()

    /**
     * The home header's state as MainRunnable kind 1 reads it: the two "new" badges and the last
     * clean-check value the header entrance shows (as addHeaderAndFooter reads them), and whether
     * the open private folder shows empty.
     */
    inner class HomeState {
        @JvmName("isPrivateGroupEmpty\$app_release") fun isPrivateGroupEmpty(): Boolean = config.isPrivateFolderOpen && isListEmpty()
        @JvmName("showPrivate\$app_release") fun showPrivate(): Boolean = gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig(applicationContext).showPrivateNew
        @JvmName("showClean\$app_release") fun showClean(): Boolean = gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig(applicationContext).showCleanNew
        @JvmName("getManualUpdateTime\$app_release") fun manualUpdateTime(): Long = gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig(applicationContext).lastCheckCleanResult
    }

    fun getHomeState(): HomeState = HomeState()

    /**
     * True while the home list carries the story row: it holds a story item (a MediaListItem2,
     * which MainEventObserver replaces in place) and the story feature was not taken off the home.
     */
    fun shouldShowStory(): Boolean = !storyRemoved && selectedItems.any { it is MediaListItem2 }

    /**
     * After a collage was saved from the home selection ([show] true): select mode ends and a snack
     * points to DCIM/Collage, opening that folder on tap (as MediaListActivity does for its albums).
     */
    fun showCollageToast(show: Boolean) {
        if (!show || isFinishing || isDestroyed) return
        exitSelectionMode()
        app.player.PlayerBundleHelper.sendEvent("collage_result", "action", "toast_show")
        val dcim = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM)
        if (!dcim.exists()) dcim.mkdirs()
        gallery.hidepictures.photovault.lockgallery.zl.views.SnackView(this).show(
            this,
            getString(np.NPFog.d(2126240931)),
            bottomActions?.measuredHeight ?: 0,
            3000L,
            CollageDirOpener(dcim, this)
        )
    }
    fun shouldShowEmptyState(): Boolean = isListEmpty() && !isSearchMode

    /**
     * Opens an album (or the recycle bin, path "recycle_bin") in the media list screen; select
     * mode ends unless [keepSelect]. [extra] is not used by this screen.
     */
    fun openDir(path: String, keepSelect: Boolean = false, extra: Any? = null) {
        if (!keepSelect) exitSelectionMode()
        MediaListActivity.start(this, path, REQUEST_CODE)
    }

    fun enterSelectMode() {
        if (isSelectModeActive) return
        isSelectModeActive = true
        mediaAdapter?.setSelectionMode(true)
        val actions = bottomActions ?: createBottomActions()
        if (config.isPrivateFolderOpen) actions.showMediaActions() else actions.showFolderActions()
        // The bar is revealed from below the list.
        val reveal = android.animation.ObjectAnimator.ofFloat(actions, android.view.View.TRANSLATION_Y, actions.height.toFloat(), 0f)
        reveal.addListener(gallery.hidepictures.photovault.lockgallery.business.main.ViewRevealStartListener(this, actions))
        reveal.addListener(gallery.hidepictures.photovault.lockgallery.business.main.ViewRevealEndListener(this, actions))
        reveal.addListener(gallery.hidepictures.photovault.lockgallery.business.main.ViewRevealCancelListener(this, actions))
        reveal.start()
        requireViewBinding().toolbarClear.visibility = android.view.View.VISIBLE
        updateSelectionUi()
        selectModeLiveData.value = true
        invalidateOptionsMenu()
    }

    /**
     * The select mode's bottom bar, made on first use at the foot of the screen: its actions go to
     * MainActivityActionHandler kind 0.
     */
    private fun createBottomActions(): NormalBottomActionsLayout {
        val actions = NormalBottomActionsLayout(this)
        actions.onActionClick = { gallery.hidepictures.photovault.lockgallery.business.main.MainActivityActionHandler(this, 0).invoke(it) }
        val params = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_PARENT,
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        params.bottomToBottom = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
        requireViewBinding().rootView.addView(actions, params)
        bottomActions = actions
        return actions
    }

    fun exitSelectionMode() {
        if (!isSelectModeActive) return
        isSelectModeActive = false
        mediaAdapter?.clearSelection()
        mediaAdapter?.setSelectionMode(false)
        bottomActions?.let { actions ->
            // The bar leaves at once as its hide animation starts.
            val hide = android.animation.ObjectAnimator.ofFloat(actions, android.view.View.TRANSLATION_Y, 0f, actions.height.toFloat())
            hide.addListener(HideViewStartListener(this, actions))
            hide.addListener(ShowViewEndListener(this, actions))
            hide.addListener(ShowViewAnimatorListener(this, actions))
            hide.start()
        }
        requireViewBinding().toolbarClear.visibility = android.view.View.GONE
        selectModeLiveData.value = false
        invalidateOptionsMenu()
    }


    /** Ends a bottom action: select mode closes and the albums are read again. */
    fun onActionFinished() {
        exitSelectionMode()
        refreshData(true, false)
    }


    fun updateSelectionUi() {
        val count = mediaAdapter?.getSelectedItems().orEmpty().size
        val title = requireViewBinding().toolbarTitle
        if (isSelectModeActive) {
            title.text = count.toString()
            bottomActions?.setSingleSelected(count == 1)
        }
    }


    /**
     * Shows [count] selected items in the select-mode title ([updateSelectionUi] counts the adapter's
     * selection itself when [count] is null): select all passes the selectable count, clear passes 0.
     */
    fun updateSelectionUi(count: Int?) {
        if (count == null) return updateSelectionUi()
        if (!isSelectModeActive) return
        requireViewBinding().toolbarTitle.text = count.toString()
        bottomActions?.setSingleSelected(count == 1)
    }

    /** True from a column count change until the list has laid out again (scroll offsets are unreliable then). */
    @JvmField var spanCountChanged = false

    fun onColumnCountChanged(columnCount: Int) {
        if (config.isPrivateFolderOpen) config.mediaColumnCount = columnCount
        else config.dirColumnCount = columnCount
        val list = requireViewBinding().recyclerView
        spanCountChanged = true
        (list.layoutManager as? GridLayoutManager)?.spanCount = columnCount
        refreshAdapter()
        list.post { spanCountChanged = false }
    }

    /** The icon column count that the home title popup last chose (SpanCountListener writes it). */
    @JvmField var iconSpanCunt = 0

    /**
     * The pinch-zoom grid controller of the home list, built on first use by [MainInitAction]
     * (kind 1), which sets its span counts, its listeners and its gesture end task.
     */
    val spanAnimationController: Lazy<SpanAnimationController> =
        lazy(LazyThreadSafetyMode.NONE) { MainInitAction(this, 1).invoke() as SpanAnimationController }

    /**
     * True when a column change goes through the animated pinch-zoom grid: grid mode, a
     * left-to-right language and a device that supports the span animation (the same test as
     * ContentFragment.isSpanAnimationEnabled).
     */
    fun shouldShowGestureGuide(): Boolean =
        isGridType && !LanguageUtils.isRtl(this) && NavBarConfig.isSpanAnimationEnabled(this)

    /**
     * Posted 100 ms after a pinch gesture ends: lets the list swipe again under the
     * span controller (the twin of ContentFragment's TaskDispatcher kind 3).
     */
    class SpanRunnable(
        @JvmField val controller: SpanAnimationController,
        @JvmField val activity: MainActivity,
    ) : Runnable {
        override fun run() {
            SwipeLockHelper.enableSwipe(controller, activity.requireViewBinding().recyclerView)
        }
    }

    /**
     * Applies the span once the home list is first laid out (MainInitAction kind 1), as
     * [updateZoomListener] does: the photo grid of pic mode when the animated span change is on.
     */
    class SpanLayoutListener(
        @JvmField val controller: SpanAnimationController,
        @JvmField val activity: MainActivity,
    ) : android.view.View.OnLayoutChangeListener {
        override fun onLayoutChange(view: android.view.View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            view.removeOnLayoutChangeListener(this)
            controller.applySpan(activity.shouldShowGestureGuide() && activity.config.isPicMode())
        }
    }

    /** The home grid's span sizes while the columns animate: every cell takes one span, as the plain grid does. */
    class SpanChangedCallback : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = 1
    }

    /** The pinch snapshot's picture of a cell: its thumbnail, as the content list draws it. */
    class SpanGestureCallback : (androidx.recyclerview.widget.RecyclerView.ViewHolder) -> android.graphics.Bitmap? by gallery.hidepictures.photovault.lockgallery.business.main.SpanItemChecker()

    /**
     * Sets the home list's pinch zoom after the pic-mode flag changed: on a device with the
     * animated span change ([shouldShowGestureGuide]) pinches change the columns only while pic
     * mode shows the photo grid (the count is saved as the media column count); the plain
     * zoom listener is then taken off, as the content list does.
     */
    fun updateZoomListener() {
        if (shouldShowGestureGuide()) {
            spanAnimationController.value.applySpan(config.isPicMode())
            requireViewBinding().recyclerView.setupZoomListener(null)
        } else if (spanAnimationController.isInitialized()) {
            spanAnimationController.value.applySpan(false)
        }
    }

    /**
     * Binds the home list to the mode that "pic_mode" now holds (the files, or the albums): the
     * column count of that mode and its pinch zoom ([updateZoomListener]).
     */
    fun togglePrivateModeToBind() {
        (requireViewBinding().recyclerView.layoutManager as? GridLayoutManager)?.spanCount = columnCount()
        updateZoomListener()
    }

    /** Reads the list again for the mode now set, under the file-type filter ([filterType]) of the shown list. */
    suspend fun refreshWithFileTypes() {
        refreshData(false, false)
    }

    /**
     * Shows the select-mode bottom actions again once the list has been read and laid out after a
     * mode switch ([BOTTOM_BAR_DELAY] ms later); outside select mode nothing shows.
     */
    fun showBottomBarTimed() {
        requireViewBinding().recyclerView.postDelayed({
            if (!isFinishing && !isDestroyed && isSelectModeActive) updateSelectionUi()
        }, BOTTOM_BAR_DELAY)
    }

    fun finishViewAnimation() {
        animationFinished = true
    }

    /** The show animation of [view] ended or was cancelled (ShowViewAnimatorListener, ShowViewEndListener). */
    fun finishViewAnimation(@Suppress("UNUSED_PARAMETER") view: android.view.View) = finishViewAnimation()

    fun onRevealFinished() {
        revealDone = true
        finishViewAnimation()
    }



    /**
     * The search: its item's expand and collapse go to SearchExpandListener, and each change of the
     * typed text reads the list again for it ([currentSearchText] is the view model's search content).
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val searchItem = menu.add(Menu.NONE, gallery.hidepictures.photovault.lockgallery.R.id.action_search, Menu.NONE, "search")
        val searchView = SearchView(this)
        searchItem.actionView = searchView
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
        MenuItemCompat.setOnActionExpandListener(
            searchItem, gallery.hidepictures.photovault.lockgallery.business.main.SearchExpandListener(Ref.BooleanRef(), this, searchItem, null)
        )
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                if (!isSearchMode) return false
                currentSearchText = newText.orEmpty()
                refreshData(false, false)
                return true
            }
        })
        menu.add(Menu.NONE, gallery.hidepictures.photovault.lockgallery.R.id.menu_more, Menu.NONE, getString(gallery.hidepictures.photovault.lockgallery.R.string.more))
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    /**
     * The toolbar's "more": the rows that MainMenuItemHandler handles, by their titles and in its
     * order; "show all photos" shows its switch (pic_mode), and columns, view type and settings the
     * "new" marks that the handler clears when they are picked.
     */
    fun showPopMenu() {
        fun row(title: Int, isNew: Boolean = false) = app.feedback.ItemBean(0, title, isNew, false, false, 0x14)
        val menus = arrayListOf(
            row(2131887408), row(2131886902), app.feedback.ItemBean(0, 2131886545, false, config.isPrivateFolderOpen, false, 4),
            row(2131886355), row(2131886417, config.prefs.getBoolean("isDisplayedColumnsNew", true)),
            row(2131886256, config.prefs.getBoolean("isViewModeNew", true)), row(2131887366, hasNewVersion && !config.hasUpgradeRedPoint),
            row(2131886598), row(2131886565), row(2131886726), row(2131887219)
        )
        popMenuDialog = gallery.hidepictures.photovault.lockgallery.ui.dialogs.MainPopMenuDialog(this, menus, MainMenuItemHandler(this)).apply { show() }
    }

    fun dismissPopMenu() {
        popMenuDialog?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != gallery.hidepictures.photovault.lockgallery.R.id.menu_more) return super.onOptionsItemSelected(item)
        showPopMenu()
        return true
    }

    override fun onBackPressed() {
        if (isBackLocked) return
        if (isSelectModeActive) {
            exitSelectionMode()
            return
        }
        // Leaving the home: the back ad's step (its ad call is left out, README).
        MainRefreshAction(this, 0).invoke()
        super.onBackPressed()
    }

    /** The toolbar's back button: the same as the system back (select mode ends first). */
    fun handleBackClick() {
        onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            refreshPending = true
            forceReload = true
        }
    }

    companion object {
        /** Request code of the album screen; a result from it refreshes the albums. */
        const val REQUEST_CODE = 1001

        /** Unused value that the decompiled callers read before they act. */
        const val stableFlag = 0

        /** Delay of [showBottomBarTimed], for the reload that follows a mode switch. */
        const val BOTTOM_BAR_DELAY = 300L

        @JvmStatic
        fun refreshData(activity: MainActivity, forceRefresh: Boolean, showLoading: Boolean, mask: Int) {
            activity.refreshData(forceRefresh, showLoading)
        }

        /** Switches between grid and list; [toGrid] picks the layout, the mask is unused. */
        @JvmStatic
        fun `switchLayout$default`(activity: MainActivity, toGrid: Boolean, mask: Int) {
            activity.isGridType = toGrid
            val list = activity.requireViewBinding().recyclerView
            list.layoutManager =
                if (toGrid) GridLayoutManager(activity, activity.columnCount()) else LinearLayoutManager(activity)
            activity.refreshData(false, false)
        }

        /** Leaves select mode and search and shows the albums from the start. */
        @JvmStatic
        fun resetHomeState(activity: MainActivity, keepSearch: Boolean, mask: Int) {
            activity.exitSelectionMode()
            if (!keepSearch) {
                activity.isSearchMode = false
                activity.currentSearchText = ""
            }
            activity.refreshData(false, false)
        }

        @JvmStatic
        fun openDir(activity: MainActivity, path: String, keepSelect: Boolean, extra: Any?, mask: Int) {
            activity.openDir(path, keepSelect, extra)
        }
    }
}
