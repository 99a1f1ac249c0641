/*
 * Shows the media of one private folder in a child ContentFragment grid and routes the bottom bar,
 * toolbar menu and picker results to delete, recycle, move, unlock, share, edit, wallpaper and pin
 * operations. A load starts in loadMediaList, which hands lockSnapshot, loadingFlag and handler to
 * PrivateFolderManager.loadPrivateMedia. The result comes back as message 295 to
 * PrivateListHandler, which stores the new snapshot and runs the follow-up closure, and notifyData
 * then turns the snapshot's items into grid models. lockSnapshot, mediaParcels and folderNames are
 * shared with the move, recycle and unlock helpers. onCreate must build the snapshot from the
 * arguments before it creates the child grid, because the grid's page argument carries the folder
 * id. Reloads asked for before the fragment is ready wait in pendingRefresh until onResume.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bramerel.edit.PageType
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling
import gallery.hidepictures.photovault.lockgallery.common.utils.DeleteOperation
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.ActivityResultHelper
import gallery.hidepictures.photovault.lockgallery.biz.BottomActionHelper
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaAdapterHelper
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.biz.guide.GuideHelper
import gallery.hidepictures.photovault.lockgallery.biz.helper.dismissSnackInFragment
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditRedDotHelper
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPrivateListFileBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.Marker
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment
import app.dispatch.RadioInitializer
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog2
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SortDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.activities.ActivityCallbacks
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.activities.PrivateMediaListActivity
import gallery.hidepictures.photovault.lockgallery.ads.AdShowHelper
import gallery.hidepictures.photovault.lockgallery.ads.PrivateFileListBannerAd
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSummary
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel as MediaParcel
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import gallery.hidepictures.photovault.lockgallery.backup.content.PrivateViewModel
import gallery.hidepictures.photovault.lockgallery.media.utils.FileDeleteTask
import gallery.hidepictures.photovault.lockgallery.media.utils.DeleteState
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.BottomActionsLayout
import analytics.UsageTracker
import appcontext.AppContextHolder
import app.settings.Helpers.ensureBackgroundThread
import app.favorite.BannerLoadedEvent
import events.ClearEvent
import app.favorite.FolderRefreshEvent
import events.LeaveEvent
import app.favorite.ProcessEvent
import events.SelectModeEvent
import ui.helpers.hide
import extensions.setVisible
import extensions.show
import app.gallery.model.FolderItem
import helpers.config
import app.deferred.setAsWallpaper
import app.dispatch7.ActionLambda as PrivateShareAction
import app.helpers.DebugLog
import app.feedback.MenuItemBean
import androidx.core.app.NotificationManagerCompat
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListFileFragmentMoveClosure
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListFileFragmentPrivateListHandlerHandleMessageClosure
import app.email.MenuPopup
import analytics.EventSender
import dimens.DimenUtils
import androidx.appcompat.app.AppCompatActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

/**
 * Acts as the host's ActivityCallbacks and as the bottom bar's ActionListener, so both the
 * activity and the action bar call into it. Most actions first read the current selection from
 * contentFragment inside a lifecycleScope coroutine.
 */
class PrivateListFileFragment : BaseFragment<FragmentPrivateListFileBinding>(), ActivityCallbacks,
    BottomActionsLayout.ActionListener, Marker {

    /**
     * Used as the prefix of the unlock log line in onUnlockClicked.
     */
    val logTag = "PrivateListFileFragment"
    /**
     * Activity-scoped, so the unlock, move and empty-folder cleanup work all runs on the instance
     * the host activity holds.
     */
    private val privateViewModel: PrivateViewModel by activityViewModels()
    /**
     * Receives the load result. It is built with this fragment but keeps only a weak reference to
     * it.
     */
    private val handler = PrivateListHandler(this)
    /**
     * Set to true before each load request and passed to the loader together with handler.
     */
    private val loadingFlag = AtomicBoolean(false)
    /** The selection taken before a move or recycle (the move closures fill it; PrivateListFileAction drops it from the snapshot). */
    val mediaParcels = ArrayList<MediaParcel>()
    /** The running DeleteOperation batch; PrivateListFileDialogCallback dismisses its dialog and clears it. */
    @JvmField var deleteOperation: DeleteOperation? = null
    /**
     * Cleared and refilled by PrivateFolderManager.loadFolderNames on each onResume, then handed
     * to recycleFiles.
     */
    internal val folderNames = HashMap<Long, String>()

    /**
     * The open folder. It is built from the arguments in onCreate and replaced by each finished
     * load. showSortDialog, doRecycle, togglePinnedFolder and isMediumSelectable read it with !!,
     * so they need it to be set.
     */
    var lockSnapshot: LockSnapshot? = null
    @JvmField
    internal var contentFragment: ContentFragment? = null
    /**
     * The option last chosen in UnlockConfirmDialog. It keeps the original-folder default until a
     * choice is made.
     */
    var unlockOption = UnlockOption.ORIGINAL_FOLDER

    /**
     * The "more" popup, kept so onDestroyView can dismiss it if it is still showing.
     */
    var menuPopup: MenuPopup? = null
    /**
     * Read from the "folder_num" argument; more than 1 sends moves to the move-target folder list.
     */
    var folderNum = 0
    private var deleteTask: FileDeleteTask? = null
    /**
     * Created by doRecycle with its progress starting at 0 out of the number of files.
     */
    var progressDialog: ProgressDialog2? = null
    /**
     * The controller of the unlock run in progress: set when an unlock option is chosen
     * (DashPathDrawer), cleared by UnlockProgressCallback when the run ends.
     */
    var lockController: LockController? = null
    /**
     * When true, onDestroyView posts a LeaveEvent.
     */
    private var needsBusEvent = false
    /**
     * onDestroy removes an emptied folder only when this is exactly false. Both null and true keep
     * the folder.
     */
    internal var emptyFlag: Boolean? = null
    /**
     * Rebuilt from scratch each time the toolbar's "more" entry is tapped.
     */
    private val menuItems = ArrayList<MenuItemBean>()

    /**
     * Activity-scoped picker results. Its LiveData fields are observed in onCreate.
     */
    val pickerViewModel: PickerResultViewModel by activityViewModels()

    /**
     * Created on first use from the application context. onResume uses it to turn off the
     * showNotification setting while system notifications are disabled.
     */
    private val notificationChecker: NotificationManagerCompat by lazy {
        NotificationManagerCompat.from(App.AppUtils.getAppContext())
    }

    /**
     * Created on first access only, with no synchronization, so it should be touched only from the
     * main thread.
     */
    private val activityResultHelper: ActivityResultHelper by lazy(LazyThreadSafetyMode.NONE) {
        ActivityResultHelper(this)
    }

    /**
     * Inflates without attaching to the container, since a fragment's view is returned unattached.
     */
    override fun createViewBinding(container: ViewGroup?): FragmentPrivateListFileBinding {
        return FragmentPrivateListFileBinding.inflate(layoutInflater, container, false)
    }

    // This screen does all its view work in setupViews; the base's view-created hook has nothing to add.
    override fun initViews() {}

    /**
     * Wires pull-to-refresh, the bottom bar and its ad container, the action bar title and the
     * import button. It also opts into the options menu.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        requireViewBinding().swipeRefreshLayout.apply {
            setColorSchemeResources(
                R.color.duochrome_color1,
                R.color.duochrome_color2,
                R.color.duochrome_color3,
            )
            setProgressBackgroundColorSchemeResource(R.color.bg_dialog)
            // A pull reloads through lazyLoad, which also keeps the spinner showing.
            setOnRefreshListener {
                lazyLoad()
            }
        }
        requireViewBinding().bottomActionsLayout.setOnActionClickedListener(this)
        // The bottom bar is given the same container that the banner ad is loaded into.
        requireViewBinding().bottomActionsLayout.adLayout = requireViewBinding().linearLayout
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        // Before a snapshot exists, the title is set to an empty string.
        actionBar?.setTitle(lockSnapshot?.path ?: "")
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)

        requireViewBinding().importFile.setOnClickListener {
            onImportClicked()
        }
    }

    /**
     * The sort key is "private_<folderId>", so each private folder keeps its own order; folder 12
     * uses "private_12". Once a sort is chosen, the callback reloads the list.
     */
    fun showSortDialog() {
        AppContextHolder.get()
        EventSender.send(AppContextHolder.get(), "sort", "action", "sort_show_pvtfiles")
        DebugLog.logError("SendGA: sort -> sort_show_pvtfiles")
        // The analytics event is sent before this check, so it is sent even when the dialog is not
        // shown.
        if (!isAlive()) return
        SortDialog(requireActivity(), false, true, "private_${lockSnapshot!!.folderId}", source = 0) {
            loadMediaList()
        }
    }

    /**
     * Sets the bottom bar for the current selection. With one video selected, share is shown, the
     * edit icon becomes the clip drawable, and the red dot follows VideoEditRedDotHelper. With
     * three items selected, share and the red dot are hidden and the wallpaper option is off. With
     * zero selected, the whole bar is hidden.
     */
    override fun notifyItemsChanged(selectedAmount: Int, rows: List<*>?) {
        val bottomActionsLayout = requireViewBinding().bottomActionsLayout
        // Edit-type actions and share are enabled only for exactly one selected item; the bar is
        // hidden when nothing is selected.
        // showSecondOption gates the popup's share entry (BottomActionsLayout).
        bottomActionsLayout.showSecondOption = selectedAmount == 1
        // Copy is offered for every selection size.
        bottomActionsLayout.showCopy = true
        bottomActionsLayout.findViewById<View>(R.id.bottom_share)!!.setVisible(bottomActionsLayout.showSecondOption)
        bottomActionsLayout.setVisible(selectedAmount > 0)
        val singleSelected = selectedAmount == 1
        // Counts as a video only when exactly one item is selected and the first row is a
        // MediaItem whose medium is a video.
        val isVideo = singleSelected && (rows?.firstOrNull() as? MediaItem)?.media?.isVideo() == true
        requireViewBinding().bottomActionsLayout.findViewById<ImageView>(R.id.bottom_edit)!!.setImageResource(
            if (isVideo) {
                R.drawable.action_clip
            } else {
                R.drawable.ic_action_edit
            }
        )
        // The red dot shows only for a single selection: video-clip rules apply to a video and the
        // edit-guide rule to anything else.
        requireViewBinding().bottomActionsLayout.findViewById<View>(R.id.vLockList)!!.setVisible(
            if (!singleSelected) false else if (isVideo) VideoEditRedDotHelper.checkWithStrategy(VideoEditRedDotHelper.Source.LIST) else GuideHelper.shouldShowEditRedDot(),
        )
        // The wallpaper option depends on the rows list, not on selectedAmount. It is on only when
        // that list holds exactly one MediaItem whose medium allows wallpaper.
        if (rows != null && rows.firstOrNull() is MediaItem) {
            val canSetWallpaper = (rows.firstOrNull() as? MediaItem)?.media?.enableSetWallpaper()
            requireViewBinding().bottomActionsLayout.showFirstOption = rows.size == 1 && canSetWallpaper == true
        } else {
            requireViewBinding().bottomActionsLayout.showFirstOption = false
        }
    }

    override fun getData() {}

    /** The host's reload (MainView): loads the folder's media again. */
    override fun reloadData() {
        lazyLoad()
    }

    override fun refreshList() {
        loadMediaList()
    }

    /** Shows the loaded snapshot again without reloading it. */
    override fun refreshView() {
        notifyData()
    }

    override fun notifyDataChanged() {
        notifyData()
    }

    /**
     * Leaving select mode is handled by the child grid.
     */
    override fun clearSelection() {
        contentFragment?.exitSelectMode()
    }

    override fun scrollToTop() {
        // Does nothing when the child or its recycler view is not there.
        contentFragment?.requireViewBinding()?.recyclerView?.scrollToPosition(0)
    }

    /** Reports the number of media in the open folder (0 before the first load). */
    override fun setOnItemCountListener(listener: (Int) -> Unit) {
        // The listener is called once, right away, with the current count. It is not kept for
        // later loads.
        listener(lockSnapshot?.mediaItems?.size ?: 0)
    }

    /**
     * Pushes the current snapshot into the grid. runCatching only covers the work before the
     * coroutine starts, such as requireViewBinding; any such exception is recorded with
     * CrashReporter and not thrown.
     */
    fun notifyData() {
        runCatching {
            val binding = requireViewBinding()
            // The floating import button is visible only while the folder holds at least one item.
            binding.importFile.setVisible(!lockSnapshot?.mediaItems.isNullOrEmpty())
            lifecycleScope.launch {
                val mediaItems = lockSnapshot?.mediaItems
                    ?.map { MediaAdapterHelper.toMediaItem(it.toMedium(), true) }
                    ?: return@launch
                contentFragment?.setModels(mediaItems)
                // Invalidating the menu makes onCreateOptionsMenu check again whether the folder
                // is empty.
                activity?.invalidateOptionsMenu()
            }
        }.exceptionOrNull()?.let {
            crash.CrashReporter.getInstance().recordException(it)
        }
    }

    override fun onFavoriteClicked() {}

    /**
     * Edits the first selected item. The analytics label is built from its type and clip style; a
     * clip-style video gives "pvtfiles_more_edit_click_video_y". The editor opens only when the
     * host is a BaseSimpleActivity, and the list reloads once the edit's callback fires.
     */
    override fun onEditClocked() {
        lifecycleScope.launch {
            val selectList = getSelectedMediaList()
            if (selectList.isEmpty()) return@launch
            val medium = selectList[0].toMedium()
            val isVideo = medium.isVideo()
            val mediaType = if (isVideo) "video" else "photo"
            val isClipStyle = isVideo && VideoEditRedDotHelper.checkWithStrategy(VideoEditRedDotHelper.Source.LIST)
            val label = "pvtfiles_more_edit_click_${mediaType}_${if (isClipStyle) "y" else "n"}"
            AppContextHolder.get()
            EventSender.send(AppContextHolder.get(), "private_file_select", "action", label)
            DebugLog.logError("SendGA: private_file_select -> $label")
            val activity = activity
            if (activity != null && activity is BaseSimpleActivity) {
                BottomActionHelper.editFile(activity, medium, PageType.PRIVATE, false, callback = {
                    loadMediaList()
                })
            }
        }
    }

    /**
     * Open file details
     */
    override fun onPropertyClicked() {
        lifecycleScope.launch {
            if (!isAlive()) return@launch
            val filesToProcess = getSelectedMediaList()
            if (filesToProcess.isEmpty()) {
                return@launch
            } else if (filesToProcess.size == 1) {
                PropertiesDialog(requireActivity(), filesToProcess[0].path, false, 0, true, 0, true)
            } else {
                val paths = ArrayList<String>()
                filesToProcess.forEach {
                    paths.add(it.path)
                }
                PropertiesDialog(requireActivity(), paths, false, lockSnapshot!!.mediaItems?.size ?: 0, false, true, 0)
            }
        }
    }

    // Moves the selected files to another private folder
    override fun onMoveClicked() {
        // The selection is read here only to check that something is selected. The move itself
        // works from mediaParcels, which the move closure or FileActionCallback fills.
        lifecycleScope.launch {
            val selectedList = getSelectedMediaList()
            if (selectedList.isEmpty()) return@launch
            // With more than one folder the move-target list opens; otherwise the new-folder dialog
            // is shown.
            if (folderNum > 1) {
                lifecycleScope.launch {
                    // The closure runs in its own lifecycleScope coroutine and is given that
                    // coroutine's scope.
                    PrivateListFileFragmentMoveClosure(this@PrivateListFileFragment).invoke(this)
                }
            } else {
                activity?.let {
                    // The only folder is this one: the new-folder dialog names a folder, and FileActionCallback
                    // kind 0 moves the selection into it once saved.
                    PrivateFolderManager.showRenameDialogSafely(it, null, 2131887371, false, null,
                        FileActionCallback(0, this@PrivateListFileFragment)
                    )
                }
            }
        }
    }

    /**
     * Delete the selected files
     */
    override fun onDeleteClicked() {
        // Asks for confirmation before a permanent delete. If deleteRemembered is set, the short
        // DeleteDialog is shown; otherwise the dialog with the remember option is. Either confirm
        // button starts doDelete in a new coroutine.
        lifecycleScope.launch {
            val selectList = getSelectedMediaList()
            if (selectList.isEmpty() || !isAlive()) return@launch
            val activity = activity
            // Both dialogs need a SimpleActivity host. Any other host gets no dialog.
            if (activity == null || activity !is SimpleActivity) return@launch
            if (requireContext().config.deleteRemembered) {
                DeleteDialog(activity, true, activity.getString(R.string.deleted_permanently), true, false) {
                    lifecycleScope.launch { doDelete() }
                }
            } else {
                DeleteWithRememberDialog2(
                    activity = activity,
                    message = activity.resources.getString(R.string.deleted_permanently),
                    tip = activity.resources.getString(R.string.are_you_sure_to_delete),
                    confirmTextRes = 2131886447,
                    isPrivate = true,
                    showTips = true,
                    onCancel = {},
                    onConfirm = {
                        lifecycleScope.launch { doDelete() }
                    })
            }
        }
    }

    /**
     * Reads the selection again at confirm time, so it deletes whatever is selected when the user
     * confirms. The task gets only the file paths and runs on ThreadUtils' executor; the
     * completion callback reloads the list.
     */
    internal suspend fun doDelete() {
        val list = contentFragment?.getSelectedFiles()
        if (isAlive() && !list.isNullOrEmpty()) {
            val paths = list.map { it.path }
            val onDeleted = { loadMediaList() }
            // deleteTask holds the running task and is cleared in the completion callback, before
            // the list reloads.
            // Whatever the outcome (success, failure, stopped), the task is dropped and the list
            // reloads.
            val task = FileDeleteTask(DeleteState(activity, paths, object : DeleteState.DeleteCallback {
                override fun onSuccess() {
                deleteTask = null
                onDeleted()
                }

                override fun onFailure() = onSuccess()

                override fun onStopped() = onSuccess()
            }))
            deleteTask = task
            ThreadUtils.execute(task)
            LogUtils.log(App.AppUtils.getAppContext(), "私密中删除文件")
        }
    }

    /**
     * Moves the selection to the recycle bin. Four selected files open the progress dialog at 0 of
     * 4. recycleFiles gets the parcels, the folder names loaded on resume, this folder's path and
     * the count, and the list reloads when it finishes. Nothing happens when the fragment is gone
     * or nothing is selected.
     */
    internal suspend fun doRecycle() {
        val list = contentFragment?.getSelectedFiles()
        if (isAlive() && !list.isNullOrEmpty()) {
            val parcels = list.map { MediaParcel(it) }
            progressDialog = ProgressDialog2(requireActivity(), 2131887030).also {
                it.updateProgress(0, parcels.size)
            }
            PrivateFolderManager.recycleFiles(parcels, folderNames, lockSnapshot!!.path, parcels.size) {
                loadMediaList()
            }
        }
    }

    /**
     * Unlocks the selected files
     */
    internal suspend fun unlock(originToOrigin: Boolean) {
        if (!isAlive()) return
        UsageTracker.trackDailyUsage()
        val selectList = if (originToOrigin) {
            contentFragment?.getSelectedMediaForUnlock()
        } else {
            contentFragment?.getSelectedFiles()
        }?.map { MediaParcel(it) } ?: listOf()

        // The confirm dialog opens only when unlockCheckSaf accepts the selection. Cancelling does
        // nothing; choosing an option stores it in unlockOption and starts unlockFiles with the
        // same list and mode.
        if (privateViewModel.unlockCheckSaf(requireActivity(), selectList)) {
            UnlockConfirmDialog(requireActivity(), { }, { option ->
                unlockOption = option
                privateViewModel.unlockFiles(requireActivity(), selectList, option, originToOrigin)
            })
        }
    }

    /**
     * Unlocks into a chosen place (originToOrigin false), and only when something is selected.
     */
    override fun onUnlockClicked() {
        lifecycleScope.launch {
            val selectList = getSelectedMediaList()
            if (selectList.isNotEmpty()) {
                LogUtils.log(App.AppUtils.getAppContext(), "$logTag-->unlock文件")
                unlock(false)
            }
        }
    }

    /** The "more" menu's select-all entry: selects every row of the list, then the count and bar follow (as the grid's own select-all). */
    override fun onSelectAllClick() {
        contentFragment?.mediaAdapter?.selectAll()
        contentFragment?.updateSelectState(contentFragment?.mediaAdapter?.selectableCount)
    }

    /** The "more" menu's restore entry: unlocks the selection back to where it came from. */
    override fun onRestoreClick() {
        lifecycleScope.launch { unlock(true) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 52131) {
            // only makes sure the helper is created for this request
            activityResultHelper
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shares the selection as (path, originalPath) pairs, on a background thread. For a single
     * file, daily usage is also tracked before sharing.
     */
    override fun onShareClicked() {
        lifecycleScope.launch {
            val filesToProcess = getSelectedMediaList()
            if (filesToProcess.size == 1) {
                activity?.let { activity ->
                    val path = filesToProcess[0].path
                    val originalPath = filesToProcess[0].originalPath
                    UsageTracker.trackDailyUsage()
                    ensureBackgroundThread {
                        PrivateShareAction(0, arrayListOf(Pair(path, originalPath)), activity).invoke()
                    }
                }
            } else {
                val list = ArrayList<Pair<String, String>>()
                filesToProcess.forEach {
                    list.add(Pair(it.path, it.originalPath))
                }
                activity?.let { activity ->
                    ensureBackgroundThread {
                        PrivateShareAction(0, list, activity).invoke()
                    }
                }
            }
        }
    }

    /**
     * Only the first selected file is used as the wallpaper, even when more are selected.
     */
    override fun onSetClicked() {
        lifecycleScope.launch {
            val filesToProcess = getSelectedMediaList()
            if (filesToProcess.isNotEmpty()) {
                activity?.let {
                    it.setAsWallpaper(filesToProcess[0].path, true, null)
                }
            }
        }
    }

    override fun onRenameClicked() {}

    /**
     * Always reports an inset of 0 straight away.
     */
    fun requestBottomInset(update: (Int) -> Unit) {
        update(0)
    }

    fun hideFloatingViews() {
        requireViewBinding().importFile.hide()
    }

    fun showFloatingViews() {
        requireViewBinding().importFile.show()
    }

    /**
     * Shows the refresh spinner, then starts a load.
     */
    fun lazyLoad() {
        requireViewBinding().swipeRefreshLayout.isRefreshing = true
        loadMediaList()
    }

    /**
     * A reload asked for while the list could not load (RadioInitializer); loadIfPending runs it,
     * at once when the fragment is ready, otherwise on the next onResume.
     */
    var pendingRefresh = false

    /** True once the binding is inflated and the fragment is resumed and alive. */
    fun isReadyToLoad(): Boolean = isBindingReady() && isResumed && isAlive()

    /** Whether a requested reload can run now (DispatchAction's name for isReadyToLoad). */
    fun canReload(): Boolean = isReadyToLoad()

    /** Runs the requested reload now (DispatchAction's name for loadIfPending). */
    fun reload() = loadIfPending()

    /** Runs the waiting reload, if any, and clears the request. */
    fun loadIfPending() {
        if (pendingRefresh) {
            pendingRefresh = false
            lazyLoad()
        }
    }

    /**
     * Reloads the folder's media after a move to the recycle bin or an unlock that failed, so the
     * list shows what is really left in the folder.
     */
    fun onBeforeRefresh() {
        loadMediaList()
    }

    /** Reloads the folder's media after a file operation (the Java callbacks' name). */
    fun refreshFiles() {
        loadMediaList()
    }

    /** Reloads the folder's media after a failed delete (the Java callbacks' name). */
    fun reloadFiles() {
        loadMediaList()
    }

    /**
     * Load media list
     */
    fun loadMediaList() {
        // The flag is set before the request, and the request's result comes back to handler as
        // message 295. A null snapshot is passed to the loader as it is.
        loadingFlag.set(true)
        PrivateFolderManager.loadPrivateMedia(lockSnapshot, loadingFlag, handler)
    }

    /**
     * Returns new default list parameters on every call.
     */
    override fun getListAdapter(): MediaListParams {
        return MediaListParams()
    }

    override fun onImportClicked() {
        // Opens the picker for the current folder. folderNum is passed along with it.
        PrivateFolderActivity.showPickerFragment(this, LockSummary(lockSnapshot), false, folderNum)
    }

    override fun onHideClicked() {}

    /**
     * Order matters. Open popups are dismissed first, then an active selection is cleared and the
     * press is consumed. Inside PrivateMediaListActivity, false is returned so the activity
     * handles the back press itself; otherwise the back stack is popped and true is returned.
     */
    override fun onBackPressed(): Boolean {
        dispatchTouch(null)
        contentFragment?.let { content ->
            if (content.mediaAdapter?.selectionMode == true) {
                content.exitSelectMode()
                return true
            }
        }
        AppContextHolder.get()
        EventSender.send(AppContextHolder.get(), "private_file", "action", "pvtfile_back_click")
        DebugLog.logError("SendGA: private_file -> pvtfile_back_click")
        if (activity is PrivateMediaListActivity) {
            return false
        }
        activity?.supportFragmentManager?.popBackStack()
        return true
    }

    /**
     * Sets up state before any view exists. It registers with EventBus once, builds the snapshot
     * from the arguments, creates or reuses the child grid, and observes the picker results.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The folder's files are asked for as the list opens (once, not when its view comes back from the move
        // list); they load once the fragment is resumed.
        RadioInitializer(this, 19).invoke()
        if (savedInstanceState != null) {
            // The ad is shown only when the fragment is being recreated from saved state.
            AdShowHelper.showAd(activity, 3)
        }
        // The check keeps a second onCreate from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        requireContext().config.prefs.edit().putBoolean("is_can_show_prevent_tips", true).apply()
        if (arguments != null) {
            // When the key is absent, getInt returns 0, so moves go to the new-folder dialog.
            folderNum = requireArguments().getInt("folder_num")
        }
        // A snapshot is built from the arguments only while no loaded items exist. After that, the
        // loaded snapshot is kept.
        if (lockSnapshot?.mediaItems == null && arguments != null) {
            requireArguments().getParcelable<LockSummary>("Glx1gaR6")?.let { summary ->
                lockSnapshot = LockSnapshot(summary.createdTime, summary.name).also { snapshot ->
                    snapshot.mediaCount = summary.type
                    snapshot.timestamp = summary.size
                }
            }
        }
        // The tag lookup reuses the grid the fragment manager restored after recreation, so no
        // second grid is added.
        val existing = childFragmentManager.findFragmentByTag("PrivateListFileFragment") as? ContentFragment
        if (existing != null) {
            contentFragment = existing
        } else {
            val fragment = ContentFragment()
            // Without a snapshot, the grid's page is built with folder id -1.
            fragment.setArguments(bundleOf("which_page" to Page.PRIVATE_LIST(lockSnapshot?.folderId ?: -1L)))
            contentFragment = fragment
            childFragmentManager.beginTransaction()
                .add(R.id.common_content_fragment_container, contentFragment!!, "PrivateListFileFragment")
                .commitAllowingStateLoss()
        }

        // Picker results for paths reload the list.
        pickerViewModel.pathsLiveData.observe(this) {
            lazyLoad()
        }

        pickerViewModel.foldersLiveData.observe(this) {
            // The folder picked in the move list (PrivateListFragment.onFolderPicked): the selection moves there.
            lifecycleScope.launch { onFolderInfoLoaded(it) }
        }

        // A duration update only redraws from the current snapshot; it does not reload.
        pickerViewModel.durationUpdated.observe(this) {
            notifyData()
        }

        // After invalid entries are cleaned, the selection is dropped before the list reloads.
        pickerViewModel.invalidCleaned.observe(this) {
            contentFragment?.exitSelectMode()
            lazyLoad()
        }

        // Each picker result resets stateLiveData to false. togglePinnedFolder sets it to true.
        pickerViewModel.resultLiveData.observe(this) {
            pickerViewModel.stateLiveData.value = false
        }
    }

    fun getAnchorView(): View? {
        return null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is inflated only for a non-empty folder; the load's end (the handler's closure)
        // triggers the re-check after each load.
        if (!lockSnapshot?.mediaItems.isNullOrEmpty()) {
            inflater.inflate(R.menu.menu_private_list_ns, menu)
        }
    }

    override fun handleAction(item: FolderItem): Boolean {
        return false
    }

    /**
     * Unregisters from EventBus and drops queued handler messages, so a late load result is not
     * delivered to a destroyed fragment.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        handler.removeCallbacksAndMessages(null)
        lockSnapshot?.let { snapshot ->
            val items = snapshot.mediaItems
            // an emptied folder is removed when the screen goes away
            if (items != null && items.isEmpty() && emptyFlag == false) {
                privateViewModel.deleteEmptyFolders(
                    hashSetOf(snapshot.folderId), arrayListOf(snapshot), false
                ) {
                    EventBus.getDefault().post(FolderRefreshEvent())
                }
            }
        }
        super.onDestroy()
    }

    /**
     * Releases view-bound things before the view goes. It dismisses the popup and any snackbar,
     * detaches the shared banner ad view from its parent and empties the ad container. Exceptions
     * from the ad cleanup are printed and not thrown.
     */
    override fun onDestroyView() {
        if (needsBusEvent) {
            EventBus.getDefault().post(LeaveEvent())
        }
        menuPopup?.run {
            if (popupWindow?.isShowing == true) {
                popupWindow?.dismiss()
            }
        }
        requireActivity().dismissSnackInFragment()
        try {
            val adView = PrivateFileListBannerAd.getInstance().adView
            if (adView != null) {
                (adView.parent as ViewGroup?)?.removeAllViews()
            }
            requireViewBinding().linearLayout.removeAllViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Runs any waiting reload first, then reloads the folder names that doRecycle needs. It also
     * registers this fragment as the host's current one and reloads the banner unless ads are
     * removed.
     */
    override fun onResume() {
        super.onResume()
        AppContextHolder.get()
        EventSender.send(AppContextHolder.get(), "private_file", "action", "pvtfile_show")
        DebugLog.logError("SendGA: private_file -> pvtfile_show")
        loadIfPending()
        folderNames.clear()
        PrivateFolderManager.loadFolderNames(folderNames)
        when (val activity = activity) {
            is PrivateFolderActivity -> activity.currentFragment = this
            is PrivateMediaListActivity -> activity.activeFragment = this
        }
        // If the app setting asks for notifications but the system has them disabled, the setting
        // is switched off to match.
        if (activity != null && requireActivity().config.showNotification && !notificationChecker.areNotificationsEnabled()) {
            requireActivity().config.showNotification = false
        }
        if (!RemoveAdsBilling.hasRemoveAds(activity)) {
            AdShowHelper.loadAdIntoLayout(activity, requireViewBinding().linearLayout, 3)
            AdShowHelper.destroyAd(activity, 3)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitSelectModeAfterOperate(event: SelectModeEvent?) {
        if (!isAlive()) return
        contentFragment?.exitSelectMode()
    }

    /**
     * Only the sort entry returns true. Home and the "more" entry return false after doing their
     * work.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (!isAlive()) return false
        when (item.itemId) {
            android.R.id.home -> {
                // Home acts as back only while the fragment's state is not saved yet (a back
                // press after onSaveInstanceState would throw), as the lock screens' home does.
                if (!isStateSaved) {
                    activity?.onBackPressed()
                }
            }

            R.id.search_bar_layout_sort -> {
                showSortDialog()
                AppContextHolder.get()
                EventSender.send(AppContextHolder.get(), "private_file", "action", "pvtfile_sort_click")
                DebugLog.logError("SendGA: private_file -> pvtfile_sort_click")
                return true
            }

            R.id.toolbar_upgrade -> {
                AppContextHolder.get()
                EventSender.send(AppContextHolder.get(), "private_file", "action", "pvtfile_more_click")
                DebugLog.logError("SendGA: private_file -> pvtfile_more_click")
                // The list is rebuilt on every tap. An unpinned folder with at least one item of
                // mediaType 1 gives six entries: select all, rename, set as, slideshow, pin to top
                // and the sign-in entry.
                menuItems.clear()
                // The folder counts as pinned when the pinned set holds its "private_<folderId>"
                // key.
                val isPinned = App.AppUtils.getAppContext().config
                    .getPinnedFolders()
                    .contains("private_${lockSnapshot?.folderId}")
                menuItems.add(MenuItemBean(false, 0, R.string.select_all, false, false))
                menuItems.add(MenuItemBean(false, 0, R.string.rename, false, false))
                menuItems.add(MenuItemBean(false, 0, R.string.set_as, false, false))
                lockSnapshot?.let {
                    if (!it.mediaItems.isNullOrEmpty() && (it.mediaItems?.any { item -> item.mediaType == 1 } == true)) {
                        menuItems.add(MenuItemBean(false, 0, R.string.slideshow, false,
                            false))
                    }
                }
                if (!isPinned) {
                    menuItems.add(MenuItemBean(false, 0,
                        R.string.pin_to_top, false, false))
                } else {
                    menuItems.add(MenuItemBean(false, 0,
                        R.string.cancel_pin_to_top, false, false))
                }
                menuItems.add(MenuItemBean(false, 0, R.string.guide_sign_in, false, false))

                val anchor = activity?.findViewById<View>(R.id.toolbar_upgrade)
                // The popup is shown only when both context and the anchor view are available.
                if (context != null && anchor != null) {
                    val popup = MenuPopup(requireContext(), anchor, menuItems, true,
                        DimenUtils.getDimenPixels(2131165373, context!!)) { menuItem: Int ->
                        when (menuItem) {
                            R.string.select_all -> onSelectAllClick()
                            R.string.set_as -> onSetClicked()
                            R.string.pin_to_top -> togglePinnedFolder(true)
                            R.string.cancel_pin_to_top -> togglePinnedFolder(false)
                        }
                    }
                    menuPopup = popup
                    popup.show()
                }
            }
        }
        return false
    }

    /**
     * Adds or removes the "private_<folderId>" key from the pinned set and shows the toast. It
     * then sets stateLiveData to true and posts FolderRefreshEvent so lists re-sort.
     */
    fun togglePinnedFolder(add: Boolean) {
        val folder = arrayOf("private_${lockSnapshot!!.folderId}").toHashSet()
        if (add) {
            activity?.let { it.config.addPinnedFolders(folder) }
        } else {
            activity?.let { it.config.removePinnedFolders(folder) }
        }
        ToastUtils.showToastRes(context, R.string.toast_set_top, true)
        pickerViewModel.stateLiveData.value = true
        EventBus.getDefault().post(FolderRefreshEvent())
    }

    /**
     * Pull-to-refresh is enabled only when the grid accepts this touch; with no child it stays
     * enabled. The return value says whether an open bottom popup was dismissed, and is false when
     * none is open.
     */
    override fun dispatchTouch(event: MotionEvent?): Boolean {
        requireViewBinding().swipeRefreshLayout.isEnabled = contentFragment?.shouldHandleTouch(event) ?: true
        return requireViewBinding().bottomActionsLayout.bottomPopWindow?.dismissIfShowing() ?: false
    }

    /**
     * Opens the tapped medium in ViewPagerActivity and always returns true at once. The viewer
     * starts later in a coroutine. It is given the grid's displayed media, every media item of the
     * folder, the select-mode state, the folder id, the path and folderNum.
     */
    override fun isMediumSelectable(medium: Medium): Boolean {
        lifecycleScope.launch {
            if (lockSnapshot == null || !isAlive()) return@launch
            val isSelectMode = contentFragment?.mediaAdapter?.selectionMode == true
            val allMedia: List<Medium> = lockSnapshot?.mediaItems?.map { it.toMedium() } ?: listOf()
            val displayedMedia = contentFragment?.currentItems()?.mapNotNull { (it as? MediaItem)?.media } ?: listOf()
            ViewPagerActivity.start(requireActivity(), medium.path, isSelectMode,
                lockSnapshot!!.folderId, lockSnapshot!!.path, folderNum,
                false, displayedMedia, allMedia)
        }
        return true
    }

    override fun addItems(list: ArrayList<*>?, flag: Boolean): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: BannerLoadedEvent?) {
        if (event != null && event.adType == 3) {
            AdShowHelper.loadAdIntoLayout(activity, requireViewBinding().linearLayout, 3)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: FolderRefreshEvent?) {
        event ?: return
        if ((lockSnapshot != null && event.folderId == lockSnapshot!!.folderId) ||
            (event.refreshAll || event.forceRefresh)) {
            if (isBindingReady()) {
                requireViewBinding().swipeRefreshLayout.isRefreshing = true
            }
            loadMediaList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ProcessEvent?) {
        if (!isAlive()) return
        if (event != null) {
            contentFragment?.exitSelectMode()
            loadMediaList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ClearEvent?) {
        loadMediaList()
    }

    /**
     * Wraps each selected file in a MediaParcel. Without a child grid, the result is an empty
     * list.
     */
    suspend fun getSelectedMediaList(): List<MediaParcel> {
        return contentFragment?.getSelectedFiles()?.run { map { MediaParcel(it) } } ?: listOf()
    }

    /**
     * Moves the parcels collected in mediaParcels into the folder with the given id. The first
     * callback clears the selection and the second reloads the list.
     */
    internal fun moveItemById(folderId: Long) {
        UsageTracker.trackDailyUsage()
        privateViewModel.doListMove(folderId, lockSnapshot, mediaParcels,
            { contentFragment?.exitSelectMode() },
            { loadMediaList() })
    }

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that constructs the
     * fragment. The weak reference means queued messages do not keep a destroyed fragment alive.
     */
    class PrivateListHandler(
        fragment: PrivateListFileFragment, ) : Handler() {
        private val weakFragment: WeakReference<PrivateListFileFragment> =
            WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Messages are dropped once the fragment has been collected or is no longer alive.
            val fragment = weakFragment.get() ?: return
            if (!fragment.isAlive()) {
                return
            }
            // 295: loading of the folder content has finished
            if (msg.what == 295) {
                fragment.lifecycleScope.launch {
                    (msg.obj as? LockSnapshot)?.let { fragment.lockSnapshot = it }
                    PrivateListFileFragmentPrivateListHandlerHandleMessageClosure(fragment, msg).invoke(this)
                }
            }
        }
    }
}
