package gallery.hidepictures.photovault.lockgallery.biz.main

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import gallery.hidepictures.photovault.lockgallery.biz.adapter.AdapterDelegate
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperDirectory
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperFile
import gallery.hidepictures.photovault.lockgallery.biz.adapter.setupMediaAdapter
import gallery.hidepictures.photovault.lockgallery.biz.guide.GuideHelper
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryHomeActivity
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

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

    val homeDialogHelper by lazy(LazyThreadSafetyMode.NONE) { HomeDialogHelper(this) }

    var mediaAdapter: MediaBindingAdapter? = null
    var bottomActionsLayout: NormalBottomActionsLayout? = null
    var morePopup: Any? = null

    /** Delete option that the folder delete passes on: 0 deletes the folder with its files. */
    var deleteOption = 0

    /** The albums or files shown now, as the adapter holds them. */
    val mediaItems = ArrayList<Any>()

    var isSelectModeActive = false

    var isGridType = true
    var filterType = 0
    var searchKeyword = ""
    var searchActive = false

    var animationFinished = false
    var revealDone = false
    var cameraOpened = false
    var refreshPending = false
    var skipNextRefresh = false
    var refreshFlag = false
    var forceReload = false
    var resumed = false
    /** When set, the next startup dialog check is skipped once and the flag is cleared. */
    var skipDialogCheck = false


    override fun bindViews(binding: ActivityMainBinding) {
        setSupportActionBar(binding.toolbar)
    }

    override fun initViews() {
        val binding = requireViewBinding()
        val list = binding.recyclerView
        val spanCount = columnCount()
        val adapter = setupMediaAdapter(list, spanCount, adapterDelegate, null)
        list.layoutManager = if (isGridType) GridLayoutManager(this, spanCount) else LinearLayoutManager(this)
        list.adapter = adapter
        mediaAdapter = adapter
        binding.refreshLayout.setOnRefreshListener { refreshData(true, false) }
        observeState()
        refreshData(false, true)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        if (refreshPending && !skipNextRefresh) {
            refreshPending = false
            refreshData(forceReload, false)
        }
        skipNextRefresh = false
    }

    override fun onPause() {
        super.onPause()
        resumed = false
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
        mediaItems.clear()
        mediaItems.addAll(models)
        mediaAdapter?.setModels(models)
        requireViewBinding().refreshLayout.finishRefresh()
        requireViewBinding().tvPrompt.visibility =
            if (isListEmpty()) android.view.View.VISIBLE else android.view.View.GONE
    }

    /** Asks the view model for the albums again, or for the files when the private folder is open. */
    fun refreshData(forceRefresh: Boolean, showLoading: Boolean) {
        if (isFinishing || isDestroyed) return
        val action = if (config.isPrivateFolderOpen) {
            MainAction.LoadMediaData(
                context = this, filterType = filterType, isFromFilterType = false,
                isShowLoading = showLoading, searchContent = searchKeyword, forceRefresh = forceRefresh,
                isFromCamera = cameraOpened, isSearchOpen = searchActive, isGridType = isGridType,
                isUseCache = !forceRefresh, isFromCompare = false
            )
        } else {
            MainAction.LoadDirData(
                context = this, filterType = filterType, isFromFilterType = false,
                isShowLoading = showLoading, searchContent = searchKeyword, forceRefresh = forceRefresh,
                isFromCamera = cameraOpened, isSearchOpen = searchActive, isGridType = isGridType,
                isUseCache = !forceRefresh, isFromCompare = false
            )
        }
        cameraOpened = false
        viewModel.sendAction(action)
    }

    fun reloadHome() = refreshData(true, false)
    fun reloadFolders() = refreshData(true, false)
    fun reloadMedia() = refreshData(true, false)
    fun refreshMedia() = refreshData(true, false)
    fun refreshUi() = refreshData(false, false)
    fun refreshState() = refreshData(false, false)
    fun lazyLoadData() = refreshData(false, false)
    fun loadData() = refreshData(false, true)

    fun refreshAdapter() {
        mediaAdapter?.notifyDataSetChanged()
    }

    /** 0 grid, 1 list: how the albums are laid out. */
    var viewMode = 0
    var isScrollAnimating = false

    fun isRecentPage(): Boolean = config.isPrivateFolderOpen
    fun isHomeTabSelected(): Boolean = !config.isPrivateFolderOpen

    /** The bottom actions show in select mode once something is selected. */

    fun setupFastScroll() {
        requireViewBinding().recyclerView.isVerticalScrollBarEnabled = true
    }

    /** Moves on to the next first-run guide; when none is left the start dialogs may follow. */
    fun showGuide() {
        GuideHelper.showNextGuide(requireViewBinding().root, this, null)
    }

    fun onResumeDialogs() {
        if (!isSelectModeActive) showGuide()
    }

    /** Opens the story home screen (the guide's "go to story" step). */
    fun openStory() {
        startActivity(Intent(this, StoryHomeActivity::class.java))
    }

    /** Pins ([pin]) or unpins the selected albums; pinned albums are listed first. */
    fun handlePinFolderAction(pin: Boolean) {
        val paths = selectedItems.filterIsInstance<WrapperDirectory>().map { it.directory.path }
        if (paths.isEmpty()) return
        val prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        val pinned = HashSet(prefs.getStringSet(PINNED_FOLDERS_KEY, emptySet()) ?: emptySet())
        if (pin) pinned.addAll(paths) else pinned.removeAll(paths.toSet())
        prefs.edit().putStringSet(PINNED_FOLDERS_KEY, pinned).apply()
        onActionFinished()
    }

    /** Shares the selected files (in the private folder) through the system share sheet. */
    fun handleShareFile() {
        val files = selectedItems.filterIsInstance<WrapperFile>().map { java.io.File(it.medium.path) }
        if (files.isEmpty()) return
        val uris = ArrayList(files.map { file ->
            try {
                androidx.core.content.FileProvider.getUriForFile(this, "$packageName.provider", file)
            } catch (e: IllegalArgumentException) {
                android.net.Uri.fromFile(file)
            }
        })
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "*/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, null))
        exitSelectionMode()
    }

    fun isListEmpty(): Boolean = mediaItems.isEmpty()
    fun shouldShowEmptyState(): Boolean = isListEmpty() && !searchActive

    /** Opens an album in the media list screen. */
    fun openDir(path: String) {
        exitSelectionMode()
        MediaListActivity.start(this, path, REQUEST_CODE)
    }

    fun enterSelectMode() {
        if (isSelectModeActive) return
        isSelectModeActive = true
        mediaAdapter?.setSelectionMode(true)
        updateSelectionUi()
        invalidateOptionsMenu()
    }

    fun exitSelectionMode() {
        if (!isSelectModeActive) return
        isSelectModeActive = false
        mediaAdapter?.clearSelection()
        mediaAdapter?.setSelectionMode(false)
        bottomActionsLayout?.visibility = android.view.View.GONE
        invalidateOptionsMenu()
    }


    /** Ends a bottom action: select mode closes and the albums are read again. */
    fun onActionFinished() {
        exitSelectionMode()
        refreshData(true, false)
    }

    val selectedItems: List<Any> get() = mediaAdapter?.getSelectedItems() ?: emptyList()

    fun updateSelectionUi() {
        val count = selectedItems.size
        val title = requireViewBinding().toolbarTitle
        if (isSelectModeActive) {
            title.text = count.toString()
            bottomActionsLayout?.visibility =
                if (count > 0) android.view.View.VISIBLE else android.view.View.GONE
        }
    }


    fun onColumnCountChanged(columnCount: Int) {
        if (config.isPrivateFolderOpen) config.mediaColumnCount = columnCount
        else config.dirColumnCount = columnCount
        (requireViewBinding().recyclerView.layoutManager as? GridLayoutManager)?.spanCount = columnCount
        refreshAdapter()
    }

    fun finishViewAnimation() {
        animationFinished = true
    }

    fun onRevealFinished() {
        revealDone = true
        finishViewAnimation()
    }



    override fun onBackPressed() {
        if (isSelectModeActive) {
            exitSelectionMode()
            return
        }
        super.onBackPressed()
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

        private const val PREFS_NAME = "Prefs"
        private const val PINNED_FOLDERS_KEY = "pinned_folders"

        @JvmStatic
        fun refreshData(activity: MainActivity, forceRefresh: Boolean, showLoading: Boolean, mask: Int) {
            activity.refreshData(forceRefresh, showLoading)
        }

        @JvmStatic
        fun `refreshData$default`(activity: MainActivity, forceRefresh: Boolean, showLoading: Boolean, mask: Int) {
            activity.refreshData(forceRefresh, showLoading)
        }

        @JvmStatic
        fun `refreshHome$default`(activity: MainActivity, forceRefresh: Boolean, showLoading: Boolean, mask: Int) {
            activity.refreshData(forceRefresh, showLoading)
        }

        @JvmStatic
        fun `updateRecent$default`(activity: MainActivity, forceRefresh: Boolean, showLoading: Boolean, mask: Int) {
            activity.refreshData(forceRefresh, showLoading)
        }

        @JvmStatic
        fun reloadList(activity: MainActivity, forceRefresh: Boolean, showLoading: Boolean, mask: Int) {
            activity.refreshData(forceRefresh, showLoading)
        }

        @JvmStatic
        fun refreshMediaDefault(activity: MainActivity, forceRefresh: Boolean, showLoading: Boolean, mask: Int) {
            activity.refreshData(forceRefresh, showLoading)
        }

        @JvmStatic
        fun reloadData(activity: MainActivity, forceRefresh: Boolean, showLoading: Boolean, mask: Int) {
            activity.refreshData(forceRefresh, showLoading)
        }

        @JvmStatic
        fun updateMainView(activity: MainActivity, forceRefresh: Boolean, showLoading: Boolean, mask: Int) {
            activity.refreshData(forceRefresh, showLoading)
        }

        @JvmStatic
        fun customLoadFragment2(activity: MainActivity, forceRefresh: Boolean, showLoading: Boolean, mask: Int) {
            activity.refreshData(forceRefresh, showLoading)
        }

        @JvmStatic
        fun refreshDirectories(activity: MainActivity, forceRefresh: Boolean, showLoading: Boolean, mask: Int) {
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
                activity.searchActive = false
                activity.searchKeyword = ""
            }
            activity.refreshData(false, false)
        }

        @JvmStatic
        fun openDir(activity: MainActivity, path: String, keepSelect: Boolean, extra: Any?, mask: Int) {
            activity.openDir(path)
        }
    }
}
