/*
 * Shows one page of the gallery's media or folder grid inside a host activity, and changes its
 * behaviour by the Page that pageLazy supplies. The host loads the data and passes it to
 * setModels, which emits a ContentModel into stateFlowHolder. An observer that initViews registers
 * collects that flow and feeds the MediaBindingAdapter that setupViews builds. Select mode is
 * shared state between the adapter, the top select bar, the lazily inflated bottom actions and the
 * host: enterSelectMode and exitSelectMode switch all of them together, and updateSelectState
 * brings counts and action visibility back in line after any change. EventBus is registered from
 * onCreate to onDestroy, so refresh, favorite and unlock events can arrive while no view exists;
 * those handlers go through the adapter or the host rather than the binding.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appcontext.AppContextHolder
import callbacks.RecyclerPostRunnable
import callbacks.ScrollIdleRunnable
import com.bumptech.glide.Glide
import com.ga.editor.basecommon.language.LanguageUtils
import com.elnerex.spananimation.SpanAnimationController
import com.bramerel.edit.neweditor.CurvePanelListener
import crash.CrashReporter
import app.factory.SwitchProvider
import app.dispatch.DispatchingLambda
import app.dispatch.RadioInitializer
import app.events.ErrorLogger
import app.events.NavBarConfig
import emptyview.EmptyActionClick
import events.FavoriteChangeEvent as FavoriteBatchChangedEvent
import events.FavoriteChangedEvent
import events.FavoriteEventHandler
import events.MediumPickedEvent
import events.MediumUnlockEvent
import events.RefreshMediaEvent
import extensions.baseConfig
import extensions.beGone
import extensions.beVisible
import extensions.highlightText
import extensions.isDarkTheme
import app.gallery.model.FolderItem as Directory
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.AllMediaCache
import gallery.hidepictures.photovault.lockgallery.biz.BottomActionHelper
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.GroupHeader
import gallery.hidepictures.photovault.lockgallery.biz.adapter.AdapterDelegate
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaDiffCallback
import gallery.hidepictures.photovault.lockgallery.biz.adapter.SectionTitle
import gallery.hidepictures.photovault.lockgallery.biz.adapter.TimeHeader
import gallery.hidepictures.photovault.lockgallery.biz.adapter.VideoGroupHeader
import gallery.hidepictures.photovault.lockgallery.biz.adapter.VideoSectionTitle
import gallery.hidepictures.photovault.lockgallery.biz.adapter.VideoTimeHeader
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperDirectory
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperFile
import gallery.hidepictures.photovault.lockgallery.biz.adapter.setupMediaAdapter
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.biz.bean.isImageSelectOne
import gallery.hidepictures.photovault.lockgallery.biz.bean.isFixedGridPage
import gallery.hidepictures.photovault.lockgallery.biz.bean.isCleanRecycle
import gallery.hidepictures.photovault.lockgallery.biz.bean.isPrivateList
import gallery.hidepictures.photovault.lockgallery.biz.bean.isPrivatePicker
import gallery.hidepictures.photovault.lockgallery.biz.bean.isPrivateRecycle
import gallery.hidepictures.photovault.lockgallery.biz.bean.isRecycle
import gallery.hidepictures.photovault.lockgallery.biz.bean.isClean
import gallery.hidepictures.photovault.lockgallery.biz.bean.isStoryManager
import gallery.hidepictures.photovault.lockgallery.biz.bean.isCleanUnorganized
import gallery.hidepictures.photovault.lockgallery.biz.bean.isStoryAlbum
import gallery.hidepictures.photovault.lockgallery.biz.bean.isStoryPhotos
import gallery.hidepictures.photovault.lockgallery.biz.bean.isStoryCover
import gallery.hidepictures.photovault.lockgallery.biz.bean.isImageSelectAny
import gallery.hidepictures.photovault.lockgallery.biz.guide.GuideHelper
import gallery.hidepictures.photovault.lockgallery.biz.helper.setupGestureEndHandler
import logging.Logger2
import gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView
import gallery.hidepictures.photovault.lockgallery.biz.observeWithLifecycle
import gallery.hidepictures.photovault.lockgallery.biz.list.PauseOnScrollListener
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListViewModel
import gallery.hidepictures.photovault.lockgallery.biz.handleSelectToDetail
import androidx.appcompat.app.AppCompatActivity
import app.intent.setOnDebouncedClick
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryActionListener
import gallery.hidepictures.photovault.lockgallery.biz.video.VideoActivity
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditRedDotHelper
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.DeviceAbiChecker
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditTrack
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.biz.setVisible
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragSelectListener
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragSelectionProcessor
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment as BaseBindingFragment
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.datamodel.DetailPageData
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.media.helpers.BrokenFileHelper
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache as DataHolder
import gallery.hidepictures.photovault.lockgallery.common.utils.SystemBarUtil
import gallery.hidepictures.photovault.lockgallery.zl.views.TopSelectView
import gestures.SpanItemPredicate
import app.util.ActivityUtils
import app.promo.HtmlDecoder
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import events.ShowPreviewEvent
import app.ui3.MoreMenuPopup
import prefs.Prefs
import sections.SectionNameCallback
import app.deferred.UiTask
import app.callbacks2.ActivityRunnable
import gallery.hidepictures.photovault.lockgallery.biz.main.ScrollDebounceListener
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentCallback
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentBottomActionCallback
import gallery.hidepictures.photovault.lockgallery.biz.main.RecycleNoteClickListener
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentSupplier2
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentDragCallback
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentObserver
import gallery.hidepictures.photovault.lockgallery.biz.main.GridZoomListener
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentHandleLockActionClosure
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentHandleEditActionClosure
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentHandleShareFileClosure
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentHandlePinFolderActionClosure
import kotlinx.coroutines.coroutineScope
import gallery.hidepictures.photovault.lockgallery.biz.main.CancelJobAction
import gallery.hidepictures.photovault.lockgallery.biz.DeleteBean
import gallery.hidepictures.photovault.lockgallery.biz.list.BindingProvider
import app.deferred.ActivityCallbackTask
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentUpdateMoveFolderViewStateClosure
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentUpdatePinFolderViewStateClosure
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentHandleFileClickClosure
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentObserveDataFlowClosure
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentGetAllMediaClosure2
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentHandleMoveOrCopyToClosure
import app.dispatch7.QueueActionTask
import app.codec.DebugLog
import tracking.EventTracker

/**
 * The fragment talks to its host only by casting callbacks to MediaListView (mainView). When the
 * host is not one, every mainView call is skipped, and openFolder falls back to starting
 * MediaListActivity.
 */
class ContentFragment : BaseBindingFragment<FragmentContentBinding>() {
    /**
     * Set when a single video becomes the whole selection, and cleared as soon as the selection is
     * anything else. This makes VideoEditTrack.reportShow fire once each time a lone video gets
     * selected, not on every updateSelectState call.
     */
    var videoEditTrackReported = false
    /**
     * Holds a setSelectMode request made before the view binding existed. initViews applies it and
     * then clears it back to null.
     */
    var pendingSelectMode: Boolean? = null
    /**
     * Listener that observeScrollIdle adds; removeScrollIdleObserver detaches it and sets it back
     * to null.
     */
    var scrollListener: RecyclerView.OnScrollListener? = null
    var scrollRunnable: Runnable? = null
    /**
     * Keeps observeScrollIdle from posting the idle runnable more than once. Within this class,
     * only removeScrollIdleObserver sets it back to false.
     */
    var scrollPending = false
    /**
     * Callback that observeScrollIdle runs after scrolling settles. While it is null,
     * observeScrollIdle does nothing.
     */
    var onSelectAllPending: (() -> Unit)? = null
    @JvmField
    var mediaAdapter: MediaBindingAdapter? = null
    /**
     * Added at most once per view in setupViews. onDestroyView removes it, resumes its paused
     * requests and sets it to null, so the next view gets a fresh one.
     */
    var pauseOnScrollListener: PauseOnScrollListener? = null
    /**
     * When set, navigateToDetail uses its result as the list handed to the detail screen. A null
     * result falls back to the adapter's file items.
     */
    var mediaProvider: (suspend () -> List<Medium>?)? = null
    /**
     * Receives the selected media after select-all, and on every getSelectedFiles or
     * getSelectedFilesPath call. In those two calls it runs on the IO dispatcher.
     */
    var selectedFilesCallback: (suspend (List<Medium>) -> Unit)? = null
    /**
     * The last model list given to setModelsInternal, stored even when the fragment is not
     * attached. updateRecycleNotice reads it as a collection to decide whether the bin has items.
     */
    var pendingModels: Any? = null
    var dragSelectListener: DragSelectListener? = null
    /**
     * A deferred request to leave select mode. onResume consumes it once.
     */
    var pendingExitSelect = false
    var moreMenuPopup: MoreMenuPopup? = null
    var bottomActions: NormalBottomActionsLayout? = null
    /**
     * One-shot flag set by loadData or a RefreshMediaEvent. The next setModels call ORs it into
     * its own forceRefresh argument and then clears it.
     */
    var forceRefresh = false
    @JvmField
    var spanController: SpanAnimationController? = null
    @JvmField
    var zoomListener: GridZoomListener? = null
    /**
     * Uses requireContext, so the first read of config must happen while the fragment is attached.
     */
    private val configLazy = lazy { AppConfig.getInstance(requireContext()) }
    /**
     * Unsynchronised lazy (LazyThreadSafetyMode.NONE). It is first read through page on the main
     * thread, so later reads from other threads see the stored value.
     */
    private val pageLazy = lazy(LazyThreadSafetyMode.NONE, ContentPageSupplier(this, 0))
    /**
     * This decoration and the one below are built with the same initializer arguments. setupViews
     * only ever forces one of them, depending on whether the page is VIDEO.
     */
    private val videoItemDecoration = lazy(LazyThreadSafetyMode.NONE, RadioInitializer(this, 10))
    private val mediaItemDecoration = lazy(LazyThreadSafetyMode.NONE, RadioInitializer(this, 10))
    /**
     * Written by setModelsInternal. It is true whenever the chosen span count is at least 2; for
     * example, viewTypeCode 2 gives span 1 and makes it false.
     */
    var isMultiColumn = true
    val lazyGroupedOperationViewModel = lazy(LazyThreadSafetyMode.NONE, SwitchProvider(this, 22))
    /**
     * Activity-scoped, so it is shared with the host and sibling fragments. initViews writes the
     * current page and list config into it, and the analytics branches read
     * isListOrRecentNotRecycle back.
     */
    val mediaListViewModel: MediaListViewModel by activityViewModels()
    /**
     * Nothing in this class sets it back to true, so trash_pin_banner_show is tracked at most once
     * per fragment instance.
     */
    var shouldReportPinBanner = true
    /**
     * The first onResume skips reload. Every later resume reloads, so returning to the screen
     * refreshes the list.
     */
    var isFirstResume = true
    /**
     * Starts with null models so the first collection renders nothing. StateFlow keeps only the
     * latest value, so when several setModels calls land before the collector runs, only the last
     * one is seen.
     */
    val stateFlowHolder = MutableStateFlow(ContentModel(null))
    /**
     * Stored by setModelsInternal. Type 2 turns headers into their video variants and forces one
     * column. isSpanAnimationEnabled and hasNormalContent both require it to be 1.
     */
    var viewTypeCode = 1

    /**
     * The delegate passed to setupMediaAdapter. The adapter asks it for the selected items, labels
     * and span bounds, and sends every item click back through onClick.
     */
    val fileHandler = object : AdapterDelegate {
        override fun getItems(mediaAdapter: MediaBindingAdapter): List<Any> {
            // On the story photos page, the selection comes from the list cached under
            // "story_detail_select_list" in DataHolder rather than from the adapter. A missing
            // entry, or one that is not an ArrayList, gives an empty list.
            if (page.isStoryPhotos()) {
                @Suppress("UNCHECKED_CAST")
                val list = DataHolder.getInstance().cache["story_detail_select_list"] as? ArrayList<Any>
                return list ?: ArrayList()
            }
            return mediaAdapter.getSelectedItems()
        }

        // Only the story photos page has labels, namely its selectedPath list. Every other page
        // returns a new empty list.
        override fun getLabels(): List<String> {
            if (page.isStoryPhotos()) {
                return (page as Page.STORY_PHOTOS).selectedPath
            }
            return ArrayList()
        }

        override fun onClick(action: ClickEvent) {
            when (action) {
                is ClickEvent.ClickDirItem -> {
                    val wrapper = action.model
                    // The folder's pref is cleared after openFolder whether or not an activity
                    // actually started. The restored folder clears config_show_unlocked_new; other
                    // folders clear a key made from their path, lowercased with the default
                    // locale.
                    openFolder(wrapper.directory)
                    val directory = wrapper.directory
                    if (directory.path == "restored_from_private") {
                        Prefs.put(false, "config_show_unlocked_new")
                    } else {
                        Prefs.put(false, directory.path.lowercase(Locale.getDefault()))
                    }
                }
                is ClickEvent.ClickDirItemLong -> {
                    val wrapper = action.model
                    // Long-pressing the three special folders never enters select mode. They open
                    // like a tap, or do nothing at all while selection is already on.
                    when (wrapper.directory.path) {
                        "video_recent_default_path", "recycle_bin", "favorites" -> {
                            if (mediaAdapter?.selectionMode == true) {
                                return
                            }
                            openFolder(wrapper.directory)
                            return
                        }
                    }
                    // Any other folder long-press switches the grid into select mode.
                    enterSelectMode()
                }
                is ClickEvent.ClickFileItemLong -> {
                    // On a single-pick page, a long press posts a ShowPreviewEvent carrying the
                    // medium instead of starting selection.
                    if (page.isImageSelectOne()) {
                        val event = ShowPreviewEvent()
                        event.medium = action.model.media
                        EventBus.getDefault().post(event)
                        return
                    }
                    enterSelectMode()
                }
                is ClickEvent.ClickFileItem -> handleFileClick(action.model.media)
                is ClickEvent.ClickStoryOff -> {
                    // Runs the story action only when the hosting activity implements
                    // StoryActionListener; otherwise the click is ignored.
                    if (requireActivity() is StoryActionListener) {
                        (requireActivity() as StoryActionListener).onStoryAction()
                    }
                }
                is ClickEvent.ClickRecycleBin -> updateSelectState(null)
                else -> {}
            }
        }

        // Fixed bounds per page: story cover (1, 20), story photos (0, 50), and (0, Int.MAX_VALUE)
        // everywhere else.
        override fun getSpanRange(): Pair<Int, Int> = when {
            page.isStoryCover() -> Pair(1, 20)
            page.isStoryPhotos() -> Pair(0, 50)
            else -> Pair(0, Int.MAX_VALUE)
        }

        // Spans are disabled only on the clean-unorganized page.
        override fun isSpanEnabled(): Boolean = !page.isCleanUnorganized()
    }

    /**
     * The delay used for both the idle and the scrolled triggers in observeScrollIdle.
     */
    val scrollDelayMs = 50L

    /**
     * Starts MediaListActivity unless a host exists that reports the folder as selectable. Its
     * result block passes the activity result, together with this directory, to DispatchingLambda.
     */
    private fun openFolder(directory: Directory) {
        val host = mainView
        if (host == null || !host.isDirSelectable(directory)) {
            MediaListActivity.start(requireActivity(), directory.path, block = { DispatchingLambda(7, this, directory).invoke(it) })
        }
    }

    /**
     * An empty path goes straight to the detail screen. The clean-unorganized page also skips the
     * broken-file check. On other pages, a path marked broken only shows a toast, and any other
     * path is handed to ContentFragmentHandleFileClickClosure in lifecycleScope.
     */
    private fun handleFileClick(medium: Medium) {
        if (medium.path.isEmpty()) {
            lifecycleScope.launch {
                navigateToDetail(medium)
            }
        } else {
            val path = medium.path
            if (!page.isCleanUnorganized()) {
                if (BrokenFileHelper.isMarkedBroken(path)) {
                    BrokenFileHelper.showBrokenToast()
                } else {
                    lifecycleScope.launch(block = ContentFragmentHandleFileClickClosure(this, medium, path))
                }
            } else {
                lifecycleScope.launch {
                    navigateToDetail(medium)
                }
            }
        }
    }

    /**
     * Stops early when the host's canSelectMedium consumes the tap, or when the host activity is
     * no longer alive. Otherwise it builds the media list for the pager and chooses between three
     * launches: selection mode, single pick, or a plain view.
     */
    suspend fun navigateToDetail(medium: Medium) {
        val path = medium.path
        if (mainView?.canSelectMedium(medium) == true) {
            return
        }
        if (!ActivityUtils.isAlive(callbacks)) {
            return
        }
        val adapter = mediaAdapter
        // When the adapter is in its no-result state, the list is taken straight from the adapter.
        // mapNotNull drops headers and folders, keeping only WrapperFile media.
        val media: List<Medium>? = if (adapter?.isNoResult == true) {
            adapter.items?.mapNotNull { (it as? WrapperFile)?.medium }
        } else {
            mediaProvider?.invoke()
                ?: mediaAdapter?.items?.mapNotNull { (it as? WrapperFile)?.medium }
        }
        // Clean-recycle and story pages open the pager with page data. Only clean recycle carries
        // OrganizeRecycleBinData; the story pages pass NoData.
        val usePageData = page.isCleanRecycle()
                || page.isStoryCover()
                || page.isStoryPhotos()
                || page.isStoryAlbum()
        val detailPageData = if (page.isCleanRecycle()) {
            DetailPageData.OrganizeRecycleBinData
        } else DetailPageData.NoData
        val pair = Pair(usePageData, detailPageData)
        val currentAdapter = mediaAdapter
        if (currentAdapter != null && currentAdapter.selectionMode) {
            // Selected paths keep adapter order. The cast in map cannot fail, because filter kept
            // only WrapperFile entries with selected set.
            val selectedPaths = currentAdapter.items
                ?.filter { (it as? WrapperFile)?.selected == true }
                ?.map { (it as WrapperFile).medium.path }
                ?: emptyList()
            // A clean page takes precedence over the page-data branch and opens the pager for
            // selection.
            if (page.isClean()) {
                ViewPagerActivity.startForSelection(callbacks!!, path, true, false, media, selectedPaths)
            } else if (pair.first) {
                ViewPagerActivity.startWithPageData(callbacks!!, path, pair.second, media, selectedPaths)
            } else {
                // Without a list config from the host, this selection branch starts nothing.
                val listConfig = mainView?.getListAdapter()
                if (listConfig != null) {
                    ViewPagerActivity.startSelected(
                        callbacks!!,
                        path,
                        Logger2.isRecentPath(listConfig.path),
                        Logger2.isRecentPath(listConfig.path),
                        selectedPaths,
                        media,
                        mainView?.getListAdapter()?.showHidden ?: false,
                        mainView?.getListAdapter()?.isReadOnly ?: true,
                        Logger2.isRecycleBinPath(listConfig.path)
                    )
                }
            }
        } else if (page.isImageSelectOne()) {
            // The pick event is posted before the host is finished. Finishing is switched back to
            // Main, and errors on the way are only printed. The collage's replace panel
            // (EditListFragment) takes the pick in place: its host, the collage, stays open.
            val event = MediumPickedEvent()
            event.medium = medium
            EventBus.getDefault().post(event)
            lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
                withContext(Dispatchers.Main) {
                    if (parentFragment !is gallery.hidepictures.photovault.lockgallery.biz.select.EditListFragment) callbacks?.finish()
                }
            }
        } else {
            // The plain-view path needs the host's list config; without it the tap does nothing.
            val listConfig = mainView?.getListAdapter()
            if (listConfig != null) {
                val intent = Intent(callbacks, ViewPagerActivity::class.java)
                intent.putExtra("path", path)
                intent.putExtra("show_all", Logger2.isRecentPath(listConfig.path))
                intent.putExtra("show_favorites", Logger2.isFavoritesPath(listConfig.path))
                intent.putExtra("show_recycle_bin", Logger2.isRecycleBinPath(listConfig.path))
                intent.putExtra("show_viewpage_from_file_click", true)
                intent.putExtra("recent_enter_detail", Logger2.isRecentPath(listConfig.path))
                intent.putExtra("is_from_video", isFromVideoDir() || mainView is VideoActivity)
                // The full media list travels through DataHolder under "dataList", not as an
                // intent extra.
                DataHolder.getInstance().put(media, "dataList")
                startActivityForResult(intent, 2003, null)
            }
        }
    }

    /**
     * Acts as a toggle. With 10 selectable items all 10 selected, it clears the selection and
     * shows 0. With 7 of 10 selected, it selects all and shows 10. Each outcome is reported to
     * analytics.
     */
    fun toggleSelectMode() {
        val adapter = mediaAdapter
        if (adapter != null && adapter.getSelectedItems().size == adapter.selectableCount) {
            mediaAdapter?.clearSelection()
            updateSelectState(0)
            reportSelectState(false)
            return
        }
        mediaAdapter?.selectAll()
        updateSelectState(mediaAdapter?.selectableCount)
        reportSelectState(true)
        // The callback fires only after a select-all, in lifecycleScope on the main thread, with
        // the adapter's selected media or an empty list.
        selectedFilesCallback?.let { callback ->
            lifecycleScope.launch {
                callback(mediaAdapter?.getSelectedFiles()?.map { it.media } ?: emptyList())
            }
        }
    }

    /**
     * Picks one analytics event from the host's list path. A restore path is checked first.
     * Non-video lists then fall into trash, plain files, or private files, checked in that order.
     * Clean-recycle pages also log their own bin event. Without a list config nothing is tracked.
     */
    private fun reportSelectState(isAll: Boolean) {
        val listConfig = mainView?.getListAdapter()
        val currentPage = page
        if (listConfig != null) {
            val recycleBin = Logger2.isRecycleBinPath(listConfig.path)
            val isVideoOnly = listConfig.isFromVideoActivity
            val str = if (isAll) "selectall_click" else "notselectall_click"
            if (Logger2.isRestorePath(listConfig.path)) {
                EventTracker.track("restore_select", "action", "restore_$str")
            } else if (!isVideoOnly) {
                if (recycleBin) {
                    EventTracker.track("trash_select", "action", "trashs_$str")
                } else if (mediaListViewModel.isListOrRecentNotRecycle()) {
                    EventTracker.track("file_select", "action", "files_$str")
                } else if (mediaListViewModel.currentPage is Page.PRIVATE_LIST) {
                    EventTracker.track("private_file_select", "action", "pvtfiles_$str")
                }
            }
            if (currentPage is Page.CLEAN_RECYCLE) {
                EventTracker.track("organize_bin", "action", "bin_${if (isAll) "all" else "notall"}_click")
            }
        }
    }

    /** The room the host's bottom bar takes at the list's bottom, as its count listener last reported it. */
    private var bottomBarRoom = 0

    /**
     * Makes room at the list's bottom while the host's bottom bar shows ([show]: something is
     * selected): the list's bottom padding becomes that room and the fast-scroll sticker sits 13 dp
     * above it (BottomInsetsListener); without it both go back to no room.
     */
    fun handleMarginBottom(show: Boolean) {
        BottomInsetsListener(this, 0).invoke(if (show) bottomBarRoom else 0)
    }

    /**
     * Only recycle pages show these notes. With a non-empty list, no no-result state and no
     * selection, the small banner shows. The big note replaces it only once: when it has never
     * been shown and the bin was entered from the delete toast. A null or empty pendingModels
     * hides both.
     */
    fun updateRecycleNotice() {
        if (!page.isRecycle()) return
        val hasItems = (pendingModels as Collection<*>?)?.isEmpty() == false
        val showBanner = hasItems
                && mediaAdapter?.isNoResult != true
                && mediaAdapter?.selectionMode != true
        val shouldShowFirstNote = showBanner
                && !Prefs.getBoolean("recycleBigNoteShown", false)
                && Prefs.getBoolean("recycleEnteredFromDeleteToast", false)

        requireViewBinding().tipsBigLayout.root.isVisible = shouldShowFirstNote
        requireViewBinding().tipsSmallLayout.root.isVisible = showBanner && !shouldShowFirstNote
    }

    /**
     * A null selectCount means the adapter's selected-item count is used. For example, 3 files
     * selected on a plain LIST page, outside pick mode, shows the bottom actions and the label
     * "3". Any of the excluded pages, or a count of 0, hides them.
     */
    fun updateSelectState(selectCount: Int?) {
        if (!isBindingReady()) return
        val adapter = mediaAdapter ?: return
        val totalMediaCount = adapter.selectableCount
        val dataList = adapter.getSelectedItems()
        val actualSelectedCount = selectCount ?: dataList.size
        val hasCustomSelectLayout = mediaAdapter?.selectionMode == true
                && !page.isStoryManager()
                && !page.isRecycle()
                && !page.isClean()
                && !page.isPrivatePicker()
                && !page.isPrivateRecycle()
                && !page.isPrivateList()
                && !page.isCleanRecycle()
                && !page.isStoryCover()
                && !page.isStoryPhotos()
                && !page.isStoryAlbum()
                && !isVideoType() && actualSelectedCount > 0
        bottomActions?.let { it.isVisible = hasCustomSelectLayout }
        val isPrivatePage = page.isPrivatePicker() || page.isPrivateRecycle() || page.isPrivateList()
        // The check icon shows all-selected when the count reaches the adapter's selectable count.
        // Private pages pass a flag that changes its look.
        requireViewBinding().topSelectView.updateCheckIcon(actualSelectedCount >= totalMediaCount, isPrivatePage)
        requireViewBinding().topSelectView.setSelectCount("$actualSelectedCount")
        updatePinFolderViewState()
        updateMoveFolderViewState()
        val selectedItems = mediaAdapter?.getSelectedItems()
        // Single-selection state drives which actions show: video edit appears only when the one
        // selected item is a video.
        val isSingle = (selectedItems?.size ?: 0) == 1
        bottomActions?.setSingleSelected(isSingle)
        val selectedFirst = selectedItems?.firstOrNull() as? WrapperFile
        val isVideo = selectedFirst?.medium?.isVideo() == true
        bottomActions?.setVideoEditVisible(isSingle && isVideo)
        // The red dot is only considered for a single selection: a lone video follows the
        // video-edit rules, and any other single item asks GuideHelper. Multiple items never show
        // it.
        val showRedDot = if (isSingle) {
            if (isVideo) {
                val source = VideoEditRedDotHelper.Source.LIST
                // The video edit red dot needs three things: the switch enabled, a first-install
                // version code below 216, and the per-source preference still at its default of true.
                DeviceAbiChecker.isArmAbiSupported()
                        && AppContextHolder.get().baseConfig.getFirstInstallCode() < 216
                        && Prefs.getBoolean(source.key, true)
            } else {
                GuideHelper.shouldShowEditRedDot()
            }
        } else false
        bottomActions?.setRedDotVisible(showRedDot)
        if (isSingle && isVideo) {
            if (!videoEditTrackReported) {
                videoEditTrackReported = true
                VideoEditTrack.reportShow(VideoEditTrack.Source.LIST, showRedDot)
            }
        } else {
            videoEditTrackReported = false
        }
        // The host receives the final count and the selected items, after the bar and actions have
        // been updated.
        mainView?.notifyItemChanged(actualSelectedCount, dataList)
    }

    private fun updatePinFolderViewState() {
        // Main.immediate runs the closure at once when already on the main thread, up to its first
        // suspension, so the pin state follows the selection without waiting a frame.
        lifecycleScope.launch(Dispatchers.Main.immediate, block = ContentFragmentUpdatePinFolderViewStateClosure(this))
    }

    private fun updateMoveFolderViewState() {
        lifecycleScope.launch(Dispatchers.Main.immediate, block = ContentFragmentUpdateMoveFolderViewStateClosure(this))
    }

    override fun createViewBinding(container: ViewGroup?): FragmentContentBinding {
        // Inflated without attaching, because the fragment framework attaches the returned root
        // itself.
        return FragmentContentBinding.inflate(layoutInflater, container, false)
    }

    override fun initViews() {
        // Third-party and image-select pages load their data here themselves; other pages wait for
        // their host to call setModels.
        if (page is Page.THIRD || page.isImageSelectAny()) {
            lifecycleScope.launch {
                reload()
            }
        }
        // For a recent-path list, reloads every medium on IO into AllMediaCache. Lists opened from
        // the video activity use filter 2; others use the configured media filter.
        lifecycleScope.launch(Dispatchers.IO) {
            val listConfig = mainView?.getListAdapter()
            val path = listConfig?.path
            if (path != null && Logger2.isRecentPath(path)) {
                val filter = if (mainView?.getListAdapter()?.isFromVideoActivity == true) 2 else config.filterMedia
                val allMedia = MediaDataProvider.loadMedia(filter, requireContext(), "")
                AllMediaCache.update(allMedia)
            }
        }
        // The initial ContentModel holds null models, so nothing is rendered until setModels
        // emits a real list. An empty list is still rendered, which is what shows the empty
        // view.
        observeWithLifecycle(ContentFragmentObserveDataFlowClosure(this))
        // Observed with this fragment as the lifecycle owner, so events stop once the fragment is
        // destroyed.
        LiveEventBus.get().with("event_refresh_top").observe(this, ContentObserver(this, 0))

        val listConfig = mainView?.getListAdapter()
        // Publishes the page and the list config to the shared view model, which the analytics
        // branches in this class then query.
        mediaListViewModel.currentPage = page
        mediaListViewModel.listState = listConfig

        // Applies a select-mode request that arrived before the binding was ready.
        val pending = pendingSelectMode
        if (pending != null) {
            setSelectMode(pending)
            pendingSelectMode = null
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // The fast-scroll thumb resource is chosen by the current theme.
        if (isDarkTheme(requireContext())) {
            requireViewBinding().recyclerView.setFastScrollThumb(2131231839, requireContext())
        } else {
            requireViewBinding().recyclerView.setFastScrollThumb(2131231838, requireContext())
        }

        // Drag-to-select is not set up on story manager, image-select or clean-unorganized pages.
        // dragSelectListener then stays null, and null is what setupMediaAdapter receives.
        if (!page.isStoryManager() && !page.isImageSelectAny() && !page.isCleanUnorganized()) {
            val processor = DragSelectionProcessor(ContentDragCallback(this))
            processor.mode = DragSelectionProcessor.Mode.FirstItemDependentToggleAndUndo
            val listener = DragSelectListener()
            listener.processor = processor
            dragSelectListener = listener
            requireViewBinding().recyclerView.addOnItemTouchListener(dragSelectListener!!)
        }
        val recyclerView = requireViewBinding().recyclerView
        // The grid starts with the folder column count. setModelsInternal sets the real span count
        // once models arrive.
        val adapter = setupMediaAdapter(recyclerView, config.dirColumnCount, fileHandler, dragSelectListener)
        // Editable only when a list config exists and is not read-only. With no host config, the
        // comparison with false fails, so the grid is not editable.
        adapter.isEditable = mainView?.getListAdapter()?.isReadOnly == false
        adapter.isPickMode = isVideoType()
        adapter.notifyDataSetChanged()
        adapter.isPrivate = page.isPrivatePicker() || page.isPrivateRecycle() || page.isPrivateList()
        adapter.isRestoreBin = page.isPrivatePicker()
        adapter.isCleanRecycleBin = page.isCleanRecycle()
        adapter.isRecycleBin = page.isRecycle() || page.isPrivateRecycle()
        adapter.singleSelectMode = page.isImageSelectOne()
        // A list that takes one item (the cover pick, allowMultiple false) selects by a tap, the pick replacing the last.
        if (mainView?.getListAdapter()?.allowMultiple == false) {
            adapter.singleSelectMode = true
            adapter.selectionEnabled = true
            adapter.selectionMode = true
        }
        // Stored only after configuration. Until this line, calls such as enterSelectMode and
        // updateSelectState find no adapter and do nothing.
        mediaAdapter = adapter
        adapter.itemDiffCallback = MediaDiffCallback
        // Pick-mode lists open straight into selection. This must come after mediaAdapter is
        // assigned, because enterSelectMode works through it.
        if (isVideoType()) {
            enterSelectMode()
        }

        // Video pages and all other pages use the two different lazily built decorations.
        if (page is Page.VIDEO) {
            recyclerView.addItemDecoration(videoItemDecoration.value as RecyclerView.ItemDecoration)
        } else {
            recyclerView.addItemDecoration(mediaItemDecoration.value as RecyclerView.ItemDecoration)
        }

        requireViewBinding().topSelectView.setCallBack(object : TopSelectView.SelectCallBack {
            override fun onSelectAll() {
                toggleSelectMode()
            }

            // Cancelling from the top bar leaves select mode and logs the close through the shared
            // view model.
            override fun onCancelSelect() {
                exitSelectMode()
                mediaListViewModel.sendSelectCloseAnalytics(mainView?.getListAdapter())
            }
        })
        recyclerView.addOnScrollListener(ScrollDebounceListener(ActivityRunnable(6, requireViewBinding(), this)))
        // The null check keeps a second setupViews on the same view from adding a duplicate
        // listener; onDestroyView clears it for the next view.
        if (pauseOnScrollListener == null) {
            val listener = PauseOnScrollListener(Glide.with(this))
            recyclerView.addOnScrollListener(listener)
            pauseOnScrollListener = listener
        }
        // The animated grid steps between 2 and 6 columns and does not wrap around at either end.
        if (isSpanAnimationEnabled()) {
            val controller = SpanAnimationController(requireViewBinding().recyclerView)
            controller.setSpanCounts(2, 3, 4, 5, 6)
            controller.setLoopEnabled(false)
            // SpanAnimationLayoutListener applies the grid mode to the controller on the first layout.
            requireViewBinding().recyclerView.addOnLayoutChangeListener(SpanAnimationLayoutListener(controller, this))
            // QueueActionTask kind 4 stops the pager and refresh layout from scrolling while the grid changes.
            controller.onSpanChanged = QueueActionTask(4, controller, this)
            // The lookup setupMediaAdapter set (full-width headers at the live span count) is kept on every change.
            controller.spanSizeCallback = (requireViewBinding().recyclerView.layoutManager as GridLayoutManager).spanSizeLookup
            val checker = SpanItemChecker()
            val animatedRecyclerView = controller.recyclerView
            val scaleHelper = controller.scaleHelper
            scaleHelper.itemPredicate = SpanItemPredicate(19, checker, animatedRecyclerView)
            val scaleEndAction = UiTask(6, this, controller)
            // The pinch's end runs the task itself (UiTask is a () -> Any?).
            scaleHelper.onScaleEnd = scaleEndAction
            // Kept so updateSpanCount can route later span changes through the animation.
            spanController = controller
            // GUESS: the gesture counts as active while the grid pinch is on (isSpanAnimationEnabled).
            controller.setupGestureEndHandler(requireViewBinding().recyclerView) { isSpanAnimationEnabled() }
        } else {
            // The non-animated path removes any gesture-end handler left on the recycler.
            requireViewBinding().recyclerView.setOnTouchGestureEnd(null)
            // Pinch zoom only applies to plain media grids
            val needZoom = !page.isStoryManager()
                    && !page.isClean()
                    && !page.isPrivatePicker()
                    && !page.isPrivateRecycle()
                    && !page.isPrivateList()
                    && !page.isImageSelectAny()
                    && !page.isCleanUnorganized()
                    && !page.isCleanRecycle()
                    && !page.isStoryCover()
                    && !page.isStoryPhotos()
                    && !page.isStoryAlbum()
                    && !isSpanAnimationEnabled()
            // Attaches a zoom listener tied to the grid's layout manager.
            if (needZoom) {
                val manager = requireViewBinding().recyclerView.layoutManager as GridLayoutManager
                zoomListener = GridZoomListener(this, manager)
                requireViewBinding().recyclerView.setupZoomListener(zoomListener)
            }
        }

        // Both branches install the same section callback. Together they cover LIST, recycle,
        // story manager, RECENT, private picker, private list and clean-unorganized pages.
        if (page is Page.LIST || page.isRecycle() || page.isStoryManager()) {
            setSectionCallback()
        } else if (page is Page.RECENT || page.isPrivatePicker() || page.isPrivateList() || page.isCleanUnorganized()) {
            setSectionCallback()
        }
        // Records the bottom bar's reported room so handleMarginBottom can reuse it, then passes
        // the count to ContentFragmentCallback.
        mainView?.setOnCountChangedListener { bottomBarRoom = it; ContentFragmentCallback(this, 0).invoke(it) }

        requireViewBinding().quickActionView.setClick { ContentTopClickAction(this, 3).invoke() }

        // Sets the page-specific empty text, drawable and action before any models arrive.
        updateEmptyView()

        // Has an effect only if onSelectAllPending was set before this point. Otherwise the caller
        // has to call observeScrollIdle again later.
        observeScrollIdle()
    }

    /**
     * The date bubble shows only where sections make sense. On LIST, private-list and recycle
     * pages, the group folder mode must have bit 2 or bit 8 set. For example, flags 4 hide it and
     * flags 10 allow it.
     */
    private fun setSectionCallback() {
        requireViewBinding().recyclerView.setSectionNameCallback(object : SectionNameCallback {
            override fun onFastScrollChanged(isShow: Boolean) {
                when {
                    page is Page.LIST -> {
                        val folderFlags = config.getGroupFolderMode((page as Page.LIST).dirPath)
                        if ((folderFlags and 2) == 0 && (folderFlags and 8) == 0) {
                            return
                        }
                    }
                    page.isPrivateList() -> {
                        val key = "private_${(page as Page.PRIVATE_LIST).dbId}"
                        val folderFlags = config.getGroupFolderMode(key)
                        if ((folderFlags and 2) == 0 && (folderFlags and 8) == 0) {
                            return
                        }
                    }
                    page.isRecycle() -> {
                        val folderFlags = config.getGroupFolderMode("recycle_bin")
                        if ((folderFlags and 2) == 0 && (folderFlags and 8) == 0) {
                            return
                        }
                    }
                    // Pages not matched above pass only when they are story manager, RECENT,
                    // private picker or clean unorganized; every other page returns here.
                    !(page.isStoryManager()
                            || page is Page.RECENT || page.isPrivatePicker() || page.isCleanUnorganized()) -> return
                }
                if (isShow) {
                    with(requireViewBinding().floatDataView) {
                        // Cancels any pending hide and clears old update listeners before adding a
                        // new one, so repeated shows don't stack listeners on the same fade-in
                        // animator.
                        removeCallbacks(tickAction)
                        visibility = View.VISIBLE
                        val listener = CurvePanelListener(this, 3)
                        fadeInAnimator.removeAllUpdateListeners()
                        fadeInAnimator.addUpdateListener(listener)
                        fadeInAnimator.start()
                    }
                } else {
                    with(requireViewBinding().floatDataView) {
                        // Each stop restarts the timer, so the bubble hides 1500 ms after the last
                        // fast-scroll ends.
                        removeCallbacks(tickAction)
                        postDelayed(tickAction, 1500L)
                    }
                }
            }

            // A null or empty section name keeps the previous text in the bubble.
            override fun onSectionName(sectionName: String?) {
                if (sectionName.isNullOrEmpty()) {
                    return
                }
                requireViewBinding().floatDataView.text = sectionName
            }
        })
    }

    /**
     * Removes any earlier observer first, so only one listener and runnable exist at a time. After
     * an idle state or a scroll, the runnable is posted once with a 50 ms delay; scrollPending
     * then blocks reposting until removeScrollIdleObserver.
     */
    fun observeScrollIdle() {
        val callback = onSelectAllPending ?: return
        if (!isBindingReady()) return

        removeScrollIdleObserver()

        val recycler = requireViewBinding().recyclerView
        scrollRunnable = ScrollIdleRunnable(9, this, callback)

        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !scrollPending) {
                    scrollRunnable?.let { runnable ->
                        scrollPending = true
                        recycler.postDelayed(runnable, scrollDelayMs)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!scrollPending) {
                    scrollRunnable?.let { runnable ->
                        scrollPending = true
                        recycler.postDelayed(runnable, scrollDelayMs)
                    }
                }
            }
        }

        scrollListener = listener
        recycler.addOnScrollListener(listener)
    }

    /**
     * Re-evaluated on every call, and viewTypeCode can change after setup. This means
     * updateSpanCount may pick a different path than setupViews did. Right-to-left languages and
     * hosts missing from mainView always get false.
     */
    fun isSpanAnimationEnabled(): Boolean {
        if (mainView == null) return false
        var enable = false
        if (viewTypeCode == 1
            && page !is Page.HOME
            && page !is Page.VIDEO
            && !page.isClean()
            && !page.isPrivatePicker()
            && !page.isPrivateRecycle()
            && !page.isPrivateList()
            && !page.isImageSelectAny()
            && !page.isCleanUnorganized()
            && !page.isCleanRecycle()
            && !page.isStoryCover()
            && !page.isStoryPhotos()
            && !page.isStoryAlbum()
        ) {
            if (!LanguageUtils.isRtl(App.instance)
                && NavBarConfig.isSpanAnimationEnabled(App.instance)
            ) {
                enable = true
            }
        }
        Logger.log(3, "span_log", "enable = $enable viewtype = $viewTypeCode")
        return enable
    }

    @JvmOverloads
    fun exitSelectMode(isSelectMode: Boolean = false, list: ArrayList<Any>? = null, list1: ArrayList<Any>? = null) {
        try {
            if (mainView?.onCancelSelect(list, isSelectMode) != true) {
                val adapter = mediaAdapter
                // Drag selection is turned off before selection mode, so a drag in progress can't
                // reselect items.
                adapter?.dragSelectListener?.isActive = false
                adapter?.setSelectionMode(false)
                updateRecycleNotice()
                requireViewBinding().topSelectView.beGone()
                bottomActions?.beGone()
                callbacks?.supportActionBar?.show()
                mainView?.clearSelection()
                updateSelectState(null)
                // The replacement count listener no longer updates bottomBarRoom; enterSelectMode
                // restores the tracking one.
                mainView?.setOnCountChangedListener { ContentBottomActionCallback(this, 1).invoke(it) }
            }
        } catch (e: Throwable) {
            CrashReporter.getInstance().recordException(e)
        }
    }

    /**
     * With the animated grid, the change goes through the span controller, and only when its
     * gesture tracker reports not ready. Otherwise the span count is set directly and the
     * recycler's cached scroll offsets are cleared so they can be rebuilt for the new column
     * count.
     */
    fun updateSpanCount(spanCount: Int) {
        if (!isBindingReady()) return
        val layoutManager = requireViewBinding().recyclerView.layoutManager ?: return
        val isAnimated = isSpanAnimationEnabled()

        if (isAnimated) {
            spanController?.let { controller ->
                if (!controller.gestureTracker.isReady()) {
                    controller.changeSpanCount(spanCount)
                }
            }
        } else {
            (layoutManager as? GridLayoutManager)?.spanCount = spanCount
            requireViewBinding().recyclerView.getmScrollOffsets().clear()
        }
    }

    /**
     * The fields are reset even without a binding, so a later observeScrollIdle starts clean.
     */
    fun removeScrollIdleObserver() {
        if (isBindingReady()) {
            val recycler = requireViewBinding().recyclerView
            scrollRunnable?.let { recycler.removeCallbacks(it) }
            scrollListener?.let { recycler.removeOnScrollListener(it) }
        }
        scrollPending = false
        scrollRunnable = null
        scrollListener = null
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so grids qualify. An empty list reports -1
     * and yields null; first 4 and last 15 give 4..15.
     */
    fun getVisibleRange(): IntRange? {
        if (!isBindingReady()) return null
        val manager = requireViewBinding().recyclerView.layoutManager as? LinearLayoutManager ?: return null
        val first = manager.findFirstVisibleItemPosition()
        val last = manager.findLastVisibleItemPosition()
        return if (first >= 0 && last >= first) first..last else null
    }

    /**
     * Checks run in a fixed order: a null event is refused, a missing binding accepts, two
     * pointers refuse, and a point inside the quick action view accepts. Past these checks, the
     * touch is handled only when the grid isn't zoomed, in no-result state or selecting.
     */
    fun shouldHandleTouch(event: MotionEvent?): Boolean {
        if (event == null) return false
        if (!isBindingReady()) return true
        if (event.pointerCount == 2) return false
        if (SystemBarUtil.isPointInView(requireViewBinding().quickActionView, event.rawX.toInt(), event.rawY.toInt())) return true
        // No pinch zoom going on: MyRecyclerView keeps zoomScale at 1 except while a pinch zooms.
        return requireViewBinding().recyclerView.zoomScale == 1.0f &&
            mediaAdapter?.isNoResult != true &&
            mediaAdapter?.selectionMode != true
    }

    /** The media the fragment shows (its grid's files), as the first commit's list fragment gives them. */
    suspend fun getAllMedia(): List<Medium> = withContext(Dispatchers.IO, ContentFragmentGetAllMediaClosure2(this))

    val config: AppConfig
        get() = configLazy.value

    fun reload() {
        // Hosts that aren't a SimpleActivity get no reload.
        val activity = activity as? SimpleActivity
        if (activity != null) {
            // The host loads the list again and hands it back through setModels (as the
            // "refresh content page" step of biz MainActionHandler does).
            mainView?.getData()
        }
    }

    /** Reloads the list; with [isForceRefresh] the next models rebuild the grid, as a RefreshMediaEvent does. */
    fun loadData(isForceRefresh: Boolean) {
        // The flag is consumed by the next setModels call, the one the reload produces.
        forceRefresh = isForceRefresh
        reload()
    }

    /**
     * Null whenever the attached activity isn't a MediaListView, including when the fragment is
     * detached.
     */
    val mainView: MediaListView?
        get() = callbacks as? MediaListView

    /**
     * Empty when there is no adapter or the adapter has no items.
     */
    fun currentItems(): List<Any> = mediaAdapter?.items ?: emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    val page: Page
        get() = pageLazy.value as Page

    /**
     * True only for the normal view type with at least one adapter item.
     */
    fun hasNormalContent(): Boolean {
        return viewTypeCode == 1 && mediaAdapter?.items?.isNotEmpty() == true
    }

    /**
     * Runs on IO, and the selectedFilesCallback runs there too, before the files are returned. No
     * adapter or no selection gives an empty list without calling the callback.
     */
    suspend fun getSelectedFiles(): List<Medium> = withContext(Dispatchers.IO) {
        val adapter = mediaAdapter ?: return@withContext emptyList()
        val wrappers = adapter.getSelectedFiles() ?: return@withContext emptyList()
        val files = wrappers.map { it.media }
        selectedFilesCallback?.invoke(files)
        files
    }

    /**
     * Unregistration pairs with onCreate, so events keep coming between onDestroyView and
     * onDestroy.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Same flow as getSelectedFiles, including the callback on IO, but returns only the paths.
     */
    suspend fun getSelectedFilesPath(): List<String> = withContext(Dispatchers.IO) {
        val adapter = mediaAdapter ?: return@withContext emptyList()
        val wrappers = adapter.getSelectedFiles() ?: return@withContext emptyList()
        val files = wrappers.map { it.media }
        selectedFilesCallback?.invoke(files)
        files.map { it.path }
    }

    override fun onDestroyView() {
        // Leaving a recycle page that was entered from the delete toast marks the big note as
        // shown and clears the entry flag. It also arms the more-menu red dot, unless that dot was
        // dismissed before.
        if (page.isRecycle() && Prefs.getBoolean("recycleEnteredFromDeleteToast", false)) {
            Prefs.put(true, "recycleBigNoteShown")
            Prefs.put(false, "recycleEnteredFromDeleteToast")
            if (!Prefs.getBoolean("recycleMoreRedDotDismissed", false)) {
                Prefs.put(true, "recycleMoreRedDotPending")
            }
        }
        // Detached before super.onDestroyView, while the binding is still valid.
        removeScrollIdleObserver()
        pauseOnScrollListener?.let {
            requireViewBinding().recyclerView.removeOnScrollListener(it)
            // The count is reset and requests are resumed, so image loading isn't left paused for
            // the next view.
            it.scrollCount = 0
            it.resumeRequests()
        }
        pauseOnScrollListener = null
        super.onDestroyView()
    }

    /**
     * Logs the delete click, then needs a BaseSimpleActivity and a non-empty selection. The first
     * selected item decides between the file branch and the folder branch, and every item is cast
     * to that same wrapper type.
     */
    fun handleDeleteAction(listener: CancelJobAction?) {
        val listConfig = mainView?.getListAdapter()
        if (listConfig != null) {
            val recycleBin = Logger2.isRecycleBinPath(listConfig.path)
            val isVideoOnly = listConfig.isFromVideoActivity
            if (Logger2.isRestorePath(listConfig.path)) {
                EventTracker.track("restore_select", "action", "restore_delete_click")
            } else if (!isVideoOnly && !recycleBin && mediaListViewModel.isListOrRecentNotRecycle()) {
                EventTracker.track("file_select", "action", "files_delete_click")
            }
        }
        val activity = activity as? BaseSimpleActivity ?: return
        val list = mediaAdapter?.getSelectedItems() ?: return
        if (list.isEmpty()) return
        if (list[0] is WrapperFile) {
            lifecycleScope.launch {
                val files = list.map { (it as WrapperFile).medium.path }
                val isPrivatePage = page is Page.PRIVATE_PICKER || page is Page.PRIVATE_RECYCLE || page is Page.PRIVATE_LIST
                // The bean takes the page flags (clean, not private, clean recycle, recycle) plus
                // the constant 8.
                val bean = DeleteBean(page.isClean(), !isPrivatePage, page.isCleanRecycle(), page.isRecycle(), 8)
                // As the bin bar's delete (showBottomActions): the end leaves select mode and reloads, or runs the listener.
                BottomActionHelper.deleteFiles(activity, files, bean, null, BindingProvider(listener, this@ContentFragment, ArrayList(files), list))
            }
        } else {
            val directories = ArrayList(list.map { (it as WrapperDirectory).directory })
            val type = if (page is Page.VIDEO) 2 else 15
            val currentPage = page
            val isPrivatePage = currentPage is Page.PRIVATE_PICKER
                    || currentPage is Page.PRIVATE_RECYCLE
                    || currentPage is Page.PRIVATE_LIST
            // When deletion finishes, ActivityCallbackTask runs with the given listener.
            BottomActionHelper.deleteFolders(activity, directories, type, !isPrivatePage, { ActivityCallbackTask(4, listener, this).invoke() })
        }
    }

    /**
     * Follows the same analytics and delete flow as handleDeleteAction. The difference is that
     * files are deleted directly instead of in a launched coroutine, and only when the adapter has
     * an item list.
     */
    fun showBottomActions(callback: CancelJobAction?) {
        val params = mainView?.getListAdapter()
        if (params != null) {
            val isRecycleBin = Logger2.isRecycleBinPath(params.path)
            val isVideo = params.isFromVideoActivity
            if (Logger2.isRestorePath(params.path)) {
                EventTracker.track("restore_select", "action", "restore_delete_click")
            } else if (!isVideo && !isRecycleBin && mediaListViewModel.isListOrRecentNotRecycle()) {
                EventTracker.track("file_select", "action", "files_delete_click")
            }
        }

        val safeActivity = activity as? BaseSimpleActivity ?: return

        val adapter = mediaAdapter ?: return

        val selectedItems = adapter.getSelectedItems()
        if (selectedItems.isEmpty()) return

        val isPrivatePage = page is Page.PRIVATE_PICKER || page is Page.PRIVATE_RECYCLE || page is Page.PRIVATE_LIST

        if (selectedItems[0] is WrapperFile) {
            val paths = ArrayList(selectedItems.map { bindingItem -> (bindingItem as WrapperFile).medium.path })
            if (mediaAdapter?.items != null) {
                BottomActionHelper.deleteFiles(
                    safeActivity,
                    paths,
                    DeleteBean(page.isClean(), !isPrivatePage, page.isCleanRecycle(), page.isRecycle(), 8), null,
                    BindingProvider(callback, this@ContentFragment, paths, selectedItems)
                )
            }
        } else {
            val directories = ArrayList(selectedItems.map { item -> (item as WrapperDirectory).directory })
            val fileType = if (page is Page.VIDEO) 2 else 15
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
     * coroutineScope makes the caller wait for every child job the closure starts, and passes its
     * failures up to the caller.
     */
    suspend fun handleLockAction() = coroutineScope { ContentFragmentHandleLockActionClosure(this@ContentFragment).invoke(this) }

    suspend fun handleEditAction() = coroutineScope { ContentFragmentHandleEditActionClosure(this@ContentFragment).invoke(this) }

    suspend fun handleShareFile() = coroutineScope { ContentFragmentHandleShareFileClosure(this@ContentFragment).invoke(this) }

    suspend fun handlePinFolderAction(pin: Boolean) = coroutineScope { ContentFragmentHandlePinFolderActionClosure(this@ContentFragment, pin).invoke(this) }

    /**
     * Video pages and lists opened from the video activity use filter 2; everything else uses the
     * configured media filter.
     */
    fun handleMoveOrCopyTo(isCopy: Boolean) {
        val activity = activity as? BaseSimpleActivity ?: return
        val filter = if (page !is Page.VIDEO && !isFromVideoDir()) config.filterMedia else 2
        lifecycleScope.launch(block = ContentFragmentHandleMoveOrCopyToClosure(this, activity, isCopy, filter))
    }

    /**
     * Opens the detail view for the current selection, then refreshes the select counts when that
     * call finishes.
     */
    fun handleSelectToDetail(isEdit: Boolean) {
        val activity = activity as? BaseSimpleActivity ?: return
        mediaAdapter?.let { adapter ->
            (activity as AppCompatActivity).handleSelectToDetail(adapter, isEdit) {
                updateSelectState(null)
            }
        }
    }

    @Suppress("DEPRECATION")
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
        mainView?.onEmptyStateChanged(requireViewBinding().emptyView.mediaEmptyLayout.visibility)
        mediaAdapter?.let {
            it.isNoResult = show
            it.notifyItemRangeChanged(0, it.itemCount)
        }
    }

    /**
     * Rebuilds the page's empty text, drawable and action. Recycle-type pages, the private list,
     * image-select or clean-unorganized pages, and all others each get their own string.
     */
    fun updateEmptyView() {
        val emptyView = requireViewBinding().emptyView
        emptyView.tvEmpty.text = if (!page.isRecycle() && !page.isPrivateRecycle() && !page.isCleanRecycle()) {
            if (page.isPrivateList()) {
                getString(2131886523)
            } else if (!page.isImageSelectAny() && !page.isCleanUnorganized()) {
                getString(2131887125)
            } else {
                getString(2131887126)
            }
        } else {
            getString(2131887303)
        }
        // Private picker, private recycle and single-pick pages share one drawable; the private
        // list has its own; every other page uses the default.
        val drawable: Drawable? = if (!page.isPrivatePicker() && !page.isPrivateRecycle() && !page.isImageSelectOne()) {
            if (page.isPrivateList()) {
                resources.getDrawable(2131232321)
            } else {
                resources.getDrawable(2131232308)
            }
        } else {
            resources.getDrawable(2131232309)
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        }
        emptyView.tvEmpty.setCompoundDrawables(null, drawable, null, null)
        // The action button is hidden on the listed page kinds, on the favorites list, and on the
        // folder restored from private.
        val hideAction = page.isRecycle()
                || page.isStoryManager()
                || page is Page.RECENT
                || page is Page.VIDEO
                || page.isPrivatePicker()
                || page.isPrivateRecycle()
                || page.isImageSelectAny()
                || page.isCleanUnorganized()
                || page.isCleanRecycle()
                || page.isStoryCover()
                || page.isStoryPhotos()
                || page.isStoryAlbum()
                || isFavoritesList()
                || (page is Page.LIST && (page as Page.LIST).dirPath == "restored_from_private")
        val actionButton = emptyView.btnAction
        if (hideAction) {
            actionButton.setVisible(false)
        } else {
            actionButton.setVisible(true)
        }
        // The debounced listener is set even while the button is hidden; clicks within 500 ms of
        // each other are dropped.
        actionButton.setOnDebouncedClick(500, EmptyActionClick(this, 8))
        // Only the private picker (0.4) and the private list (0.25) move the empty text
        // vertically; other pages keep the layout's bias.
        if (page.isPrivatePicker()) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(requireViewBinding().emptyView.mediaEmptyLayout)
            constraintSet.getConstraint(requireViewBinding().emptyView.tvEmpty.id).layout.verticalBias = 0.4f
            constraintSet.applyTo(requireViewBinding().emptyView.mediaEmptyLayout)
        } else if (page.isPrivateList()) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(requireViewBinding().emptyView.mediaEmptyLayout)
            constraintSet.getConstraint(requireViewBinding().emptyView.tvEmpty.id).layout.verticalBias = 0.25f
            constraintSet.applyTo(requireViewBinding().emptyView.mediaEmptyLayout)
        }
    }

    /**
     * Called on every setModelsInternal. It fills the recycle tip with "30" as HTML, recomputes
     * the banners, and logs the pin banner once if the big note is visible.
     */
    fun updateRecycleHeader() {
        if (page.isRecycle()) {
            val tips = getString(2131887306, "30")
            requireViewBinding().tipsSmallLayout.tipsText.text = HtmlDecoder.fromHtml(tips)
        }
        updateRecycleNotice()
        if (page.isRecycle() && shouldReportPinBanner) {
            if (requireViewBinding().tipsBigLayout.root.visibility == View.VISIBLE) {
                shouldReportPinBanner = false
                if (page.isRecycle() && requireViewBinding().tipsBigLayout.root.visibility == View.VISIBLE) {
                    EventTracker.track("trash", "action", "trash_pin_banner_show")
                }
            }
        }
        val actionText = requireViewBinding().tipsBigLayout.tvAction
        val text = actionText.text?.toString() ?: ""
        // Rewraps the current action text with an underline across its whole length on each call.
        actionText.text = SpannableString(text).also {
            it.setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        val isRtl = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // Mirrors the arrow in right-to-left layouts.
        requireViewBinding().tipsBigLayout.ivArrow.scaleX = if (isRtl) -1f else 1f
        val clickListener = BannerClickListener(this, 0)
        requireViewBinding().tipsBigLayout.tvAction.setOnClickListener(clickListener)
        requireViewBinding().tipsBigLayout.ivArrow.setOnClickListener(clickListener)
        requireViewBinding().tipsBigLayout.button.setOnClickListener(RecycleNoteClickListener(this))
    }

    /**
     * False when there is no adapter. enterSelectMode uses it to choose between folder actions and
     * media actions.
     */
    fun isFolderMode(): Boolean = mediaAdapter?.areTopItemsFiles() == false

    internal fun isAllSelected() = mediaAdapter?.areTopItemsFiles() == true

    /**
     * Always dismisses the more menu. The back press is consumed only while selecting, and then
     * select mode is left and the close is logged.
     */
    fun onBackPressed(): Boolean {
        moreMenuPopup?.dismiss()
        if (mediaAdapter?.selectionMode == true) {
            exitSelectMode()
            mediaListViewModel.sendSelectCloseAnalytics(mainView?.getListAdapter())
            return true
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshMediaEvent) {
        DebugLog.printDebug("ContentFragment onEventMainThread RefreshMediaEvent, isForceRefresh=", event.isForceRefresh)
        forceRefresh = event.isForceRefresh
        reload()
    }

    override fun onResume() {
        super.onResume()
        // Skips reload on the first resume only.
        if (!isFirstResume) {
            reload()
        }
        isFirstResume = false
        // A deferred exit runs after the reload is requested.
        if (pendingExitSelect) {
            pendingExitSelect = false
            exitSelectMode()
        }
    }

    /**
     * True only for a LIST page whose dirPath is "favorites".
     */
    fun isFavoritesList(): Boolean {
        if (page is Page.LIST) {
            if ((page as Page.LIST).dirPath == "favorites") {
                return true
            }
        }
        return false
    }

    /**
     * Both checks read the host's list config and are false when there is no host.
     */
    fun isFromVideoDir(): Boolean = mainView?.getListAdapter()?.isFromVideoActivity == true

    fun isVideoType(): Boolean = mainView?.getListAdapter()?.isPickMode == true

    /**
     * The action is dropped without running when the binding isn't ready; otherwise it is posted
     * to the recycler through RecyclerPostRunnable.
     */
    fun postOnRecycler(action: () -> Unit) {
        if (!isBindingReady()) return
        requireViewBinding().recyclerView.post(RecyclerPostRunnable(8, this, action))
    }

    suspend fun setModels(
        list: List<Any>,
        type: Int = 1,
        forceRefresh: Boolean = false,
    ) {
        // The pending flag wins even when the argument is false. For example, loadData(true)
        // followed by setModels(list) rebuilds, and the next setModels does not.
        val rebuild = forceRefresh || this.forceRefresh
        // An empty list is still emitted as a non-null model, so the collector renders it and the
        // empty view can appear.
        if (list.isEmpty()) {
            stateFlowHolder.emit(ContentModel(emptyList<Any>(), type, rebuild))
            this.forceRefresh = false
            return
        }
        // toMutableList copies the list, so later changes to the caller's list don't reach the
        // emitted model.
        stateFlowHolder.emit(ContentModel(list.toMutableList(), type, rebuild))
        this.forceRefresh = false
    }

    /**
     * @param models data source
     * @param viewTypeCode data type code
     * @param forceRefresh whether to force a refresh
     */
    suspend fun setModelsInternal(models: List<Any>, viewTypeCode: Int, forceRefresh: Boolean) {
        try {
            // Type and models are stored before the attach checks, so a detached fragment still
            // records the latest data.
            this.viewTypeCode = viewTypeCode
            this.pendingModels = models
            if (!isAdded) return
            if (view == null) return

            updateRecycleHeader()
            // Fixed-grid pages use 3 columns, single pick 4, and video type 1. Otherwise the first
            // up to six models are sampled: any WrapperFile means media columns, all folders means
            // folder columns, and an empty list means media columns.
            val newSpanCount = when {
                isFixedGridPage() -> 3
                page.isImageSelectOne() -> 4
                viewTypeCode == 2 -> 1
                models.isNotEmpty() -> {
                    // With 3 models the range is 0..2; with 100 it is 0..5.
                    val sampleEnd = minOf(5, models.lastIndex)
                    if ((0..sampleEnd).any { models[it] is WrapperFile }) {
                        config.mediaColumnCount
                    } else {
                        config.dirColumnCount
                    }
                }
                else -> config.mediaColumnCount
            }
            isMultiColumn = newSpanCount >= 2
            updateSpanCount(newSpanCount)
            // Video type swaps each header and title for its video counterpart and keeps the same
            // items and dates.
            val preprocessed = if (viewTypeCode == 2) {
                models.map { rawItem ->
                    when (rawItem) {
                        is TimeHeader -> VideoTimeHeader(rawItem.items, rawItem.date)
                        is GroupHeader -> VideoGroupHeader(rawItem.items, rawItem.date)
                        is SectionTitle -> VideoSectionTitle(rawItem.title, rawItem.items)
                        else -> rawItem
                    }
                }
            } else {
                models
            }
            Logger.log(3, "model_log", "setModels: ${preprocessed.size}, forceRefresh=$forceRefresh")
            mediaAdapter?.setModels(preprocessed, forceRefresh) { ContentFragmentSupplier2(this, 0).invoke() }

            // The empty layout follows the raw models, except that the favorites list never shows
            // it.
            requireViewBinding().emptyView.mediaEmptyLayout.setVisible(models.isEmpty() && !isFavoritesList())
            mainView?.onEmptyStateChanged(requireViewBinding().emptyView.mediaEmptyLayout.visibility)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    @Suppress("DEPRECATION")
    fun setLoadingState(isLoading: Boolean) {
        if (!isBindingReady()) return
        if (isLoading) {
            val emptyView = requireViewBinding().emptyView
            emptyView.tvEmpty.text = getString(2131887119)
            val drawable: Drawable? = if (!page.isPrivatePicker() && !page.isPrivateRecycle()) {
                resources.getDrawable(2131231769)
            } else {
                resources.getDrawable(2131231770)
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            }
            emptyView.tvEmpty.setCompoundDrawables(null, drawable, null, null)
            emptyView.btnAction.setVisible(false)
        } else {
            updateEmptyView()
        }
        requireViewBinding().emptyView.mediaEmptyLayout.setVisible(false)
        mainView?.onEmptyStateChanged(requireViewBinding().emptyView.mediaEmptyLayout.visibility)
        mediaAdapter?.let {
            it.isNoResult = isLoading
            it.notifyItemRangeChanged(0, it.itemCount)
        }
        updateRecycleNotice()
    }

    /**
     * Applies immediately when the view and binding exist; otherwise initViews applies it later.
     */
    fun setSelectMode(enable: Boolean) {
        if (view != null && isBindingReady()) {
            if (enable) {
                enterSelectMode()
            } else {
                exitSelectMode()
            }
            return
        }
        pendingSelectMode = enable
    }

    @Suppress("DEPRECATION")
    fun enterSelectMode() {
        if (page.isImageSelectAny() || page.isCleanUnorganized()) return
        try {
            mediaAdapter?.setSelectionMode(true)
            updateRecycleNotice()
            var actions = bottomActions
            if (actions == null) {
                // A ViewStub can inflate only once, so the layout is kept in bottomActions and
                // reused on later entries.
                val view = requireViewBinding().viewStub.inflate()
                actions = view as NormalBottomActionsLayout
                bottomActions = actions
                actions.onActionClick = { ContentFragmentActionHandler(this, 0).invoke(it) }
            }
            if (isFolderMode()) {
                actions.showFolderActions()
            } else {
                actions.showMediaActions()
            }
            mediaListViewModel.sendSelectShowAnalytics(mainView?.getListAdapter())
            mainView?.startSelect()
            // Story, pick-mode and clean-recycle pages keep the action bar and no top bar. The
            // private picker puts a highlighted count title in the action bar. Every other page
            // hides the action bar and shows the top select view.
            if (page.isStoryManager() || isVideoType()
                || page.isCleanRecycle()
                || page.isStoryCover()
                || page.isStoryPhotos()
                || page.isStoryAlbum()
            ) {
                requireViewBinding().topSelectView.beGone()
            } else if (page.isPrivatePicker()) {
                requireViewBinding().topSelectView.beGone()
                val title = resources.getString(2131887426)
                val builder = highlightText(resources.getColor(2131099832), title, "0")
                callbacks?.supportActionBar?.title = builder
            } else {
                callbacks?.supportActionBar?.hide()
                requireViewBinding().topSelectView.beVisible()
            }
            updateSelectState(null)
            // Restores the count listener that tracks bottomBarRoom, which exitSelectMode had
            // replaced.
            mainView?.setOnCountChangedListener { bottomBarRoom = it; ContentFragmentCallback(this, 0).invoke(it) }
        } catch (e: Throwable) {
            CrashReporter.getInstance().recordException(e)
        }
    }

    /**
     * Pages where setModelsInternal forces 3 columns.
     */
    fun isFixedGridPage(): Boolean {
        return page.isPrivatePicker()
                || page.isPrivateRecycle()
                || page.isPrivateList()
                || page.isFixedGridPage()
                || page.isClean()
                || page.isCleanUnorganized()
                || page.isCleanRecycle()
                || page.isStoryCover()
                || page.isStoryPhotos()
                || page.isStoryAlbum()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FavoriteChangedEvent) {
        mediaAdapter?.let {
            FavoriteEventHandler.onFavoriteChanged(it, event, "ContentFragment onEventMainThread FavoriteChangedEvent")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FavoriteBatchChangedEvent) {
        mediaAdapter?.let {
            FavoriteEventHandler.onFavoriteBatchChanged(it, event, "ContentFragment onEventMainThread FavoriteBatchChangedEvent")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MediumUnlockEvent) {
        // The medium's path is preferred, then the event path; with neither, the event is ignored.
        val targetPath = event.medium?.path ?: event.path ?: return
        val viewList = mediaAdapter ?: return
        val listData = viewList.items ?: return
        listData.let { data ->
            data.forEachIndexed { index, t ->
                val wrapper = t as? WrapperFile ?: return@forEachIndexed
                val medium = wrapper.medium ?: return@forEachIndexed
                val mediumPath = medium.path
                if (mediumPath.isEmpty()) return@forEachIndexed
                // Only the first file with a positive unlockTime and a case-insensitive path match
                // is changed, and return ends the handler. With 2 headers and a match at index 5,
                // position 7 is redrawn.
                if (medium.unlockTime > 0 && mediumPath.equals(targetPath, ignoreCase = true)) {
                    medium.unlockTime = 0L
                    viewList.notifyItemChanged(viewList.headers.size + index)
                    return
                }
            }
        }
    }
}
