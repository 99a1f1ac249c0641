/*
 * Shows the private folders in a three-column grid, followed by an add-folder cell and a footer.
 * The fragment works in one of three roles set by its arguments: normal browsing, a picker that
 * returns the chosen folder id to the activity, or a pick-target mode (isSelectionMode) that posts
 * the chosen folder to the shared PickerResultViewModel. Loads run on a background MediaLoadTask
 * that receives messageHandler. That handler's messages 291 and 293 replace folders, notify
 * FolderAdapter and settle the loading and refresh UI. A separate long-press multi-select
 * (selectionMode) keeps folder ids in selectedIds and drives the selection bar, the bottom panel
 * and the pin buttons. EventBus events, the sticky BackupRefreshEvent and view-model LiveData
 * start reloads or defer them to onResume through pendingRefresh.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import analytics.ClickEvents
import analytics.PageEvents
import analytics.PasswordEvents
import analytics.TipEvents
import analytics.TipShowEvents
import android.annotation.SuppressLint
import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.BaseBundle
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseFragment
import app.dispatch6.ClickDispatcher2
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.google.android.gms.common.util.CollectionUtils
import app.helpers.CursorSpanUtils
import app.helpers.DebugLog
import utils.DensityUtils
import decoration.ItemDecoration
import events.BackupRefreshEvent
import app.favorite.FolderRefreshEvent
import events.PrivateListResetEvent
import events.PrivateRefreshEvent
import app.favorite.ProcessEvent
import gallery.hidepictures.photovault.lockgallery.common.utils.AppInfoUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.DeleteOperation
import cleanup.overview.ActionMenuItem
import app.util5.isUsingNightMode
import app.intent.PathUtils
import app.util5.ViewClickUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager as LockHelper
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.business.main.FeedbackItemDecoration
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecoveryNotice
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecoveryNoticeTipBinder
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecycleBinBadgeBinder
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecycleNewActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryChangeObserver
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPrivateListBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.Marker
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragSelectListener
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragSelectionProcessor
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.fastscroll.views.FastScrollRecyclerView
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SortDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.activities.ActivityCallbacks
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.activities.PrivateMediaListActivity
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSummary
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LoadFolderTask as MediaLoadTask
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import gallery.hidepictures.photovault.lockgallery.backup.content.PrivateViewModel
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity
import gallery.hidepictures.photovault.lockgallery.zl.receivers.DeviceManagerReceiver
import gallery.hidepictures.photovault.lockgallery.media.utils.DeleteState
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView
import gallery.hidepictures.photovault.lockgallery.zl.views.MyLoadingView
import gallery.hidepictures.photovault.lockgallery.zl.views.MySwipeRefreshLayout
import res.ColorCompat as DrawableUtils
import app.dispatch7.AppDatabases as ConfigHelper
import app.deferred.MediaDatabase
import app.settings.PinnedFolders
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListRefreshAction
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListHandlerAction
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListStateHandler
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListTipClickListener
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListLoadAction
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.DragSelectionCallback
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListAddCallback
import app.holder.AppHolder
import ui.holders.FooterViewHolder
import ui.holders.PhotoViewHolder
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import logging.LogPrinter
import app.gallery.model.FolderItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui3.MoreMenuPopup
import app.settings.FeatureGates
import app.events.NavBarConfig
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.fastscroll.views.FastScrollRecyclerView.OnFastScrollStateChangeListener as FastScrollStateListener
import app.util.MiscUtils
import storage.FileWriter
import app.task.MultiActionRunnable
import app.callbacks2.TaskRunnable
import app.errors.SqlAppender
import touch.ItemTouchCallback
import touch.SwipeTouchListener
import app.util3.AppHelpers

/**
 * Pull-to-refresh reaches onRefresh because the fragment registers itself on the swipe layout.
 * Several of the interface overrides below are empty or return fixed values, so calls to them have
 * no effect here.
 */
@SuppressLint("RestrictedApi")
class PrivateListFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, Marker, ActivityCallbacks {
    companion object {

        /**
         * This flag lives in the companion object and nothing in this file resets it. The "only
         * latest" toast in message 293 therefore shows at most once for all instances while the
         * class stays loaded.
         */
        @JvmField
        var tipShown = false

        /**
         * Each argument key written here is read back in onCreate under the same string and with
         * its own default. For example, a bundle without "isAddTo" reads as true, and one without
         * "sourceFolderId" reads as -1.
         */
        @JvmStatic
        fun newInstance(
            sourceFolderId: Long,
            isSelectionMode: Boolean,
            isPickerMode: Boolean,
            isAddTo: Boolean,
            isMoveFragment: Boolean
        ): PrivateListFragment {
            val fragment = PrivateListFragment()
            val args = Bundle()
            args.putLong("sourceFolderId", sourceFolderId)
            args.putBoolean("isSelectionMode", isSelectionMode)
            args.putBoolean("isPickerMode", isPickerMode)
            args.putBoolean("isAddTo", isAddTo)
            args.putBoolean("isMoveFragment", isMoveFragment)
            fragment.setArguments(args)
            return fragment
        }
    }

    var bottomPanel: View? = null
    var binding: FragmentPrivateListBinding? = null
    /**
     * This one listener serves the post-it placeholder, the header text and the empty view's
     * deleteAllPrivate button. Each of the first three branches publishes folders to
     * MiscUtils.sharedList and opens the picker fragment with the current folder count, which is 0
     * when folders is null.
     */
    val clickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            val id = view.id
            val fragment = this@PrivateListFragment
            // The deleteAllPrivate button belongs to the empty view that updateEmptyState
            // inflates. This branch also marks the host as adding from the tip, so the host must
            // be a PrivateFolderActivity.
            if (id == R.id.deleteAllPrivate) {
                (fragment.requireActivity() as PrivateFolderActivity).isAddFromTip = true
                val folders = fragment.folders
                MiscUtils.sharedList = folders
                PrivateFolderActivity.showPickerFragment(
                    fragment, null,
                    false, if (folders == null) 0 else folders.size
                )
            } else if (view.id == R.id.privatePhotoPlaceholder) {
                ClickEvents.send(
                    "private_home",
                    "action",
                    "private_photo_click",
                    "SendGA: private_home -> private_photo_click"
                )
                val folders = fragment.folders
                MiscUtils.sharedList = folders
                PrivateFolderActivity.showPickerFragment(
                    fragment, null,
                    false, if (folders == null) 0 else folders.size
                )
            } else if (view.id == R.id.privatePlaceholder) {
                val folders = fragment.folders
                MiscUtils.sharedList = folders
                PrivateFolderActivity.showPickerFragment(
                    fragment, null,
                    false, if (folders == null) 0 else folders.size
                )
            } else if (view.id == R.id.folderName && fragment.adapter!!.selectedFolderId != -1L) {
                for (folder in fragment.folders!!) {
                    if (folder.folderId == fragment.adapter!!.selectedFolderId) {
                        fragment.onFolderPicked(folder)
                    }
                }
            }
        }
    }

    /**
     * JvmName renames the setters because the Kotlin setters of isSelectionMode and selectionMode
     * would otherwise both compile to setSelectionMode(boolean) and clash. isSelectionMode is the
     * argument-driven pick-target mode, where one folder is chosen. selectionMode is the
     * long-press multi-select.
     */
    @set:JvmName("setIsSelectionModeProperty")
    var isSelectionMode: Boolean = false
    /**
     * The drag listener is created in onViewCreated and added to the grid's touch listeners. Rows
     * start a drag through it, and exitSelectionMode marks it inactive.
     */
    var dragListener: DragSelectListener? = null
    @set:JvmName("setSelectionModeProperty")
    var selectionMode: Boolean = false

    var settings: AppSettings? = null
    var isPicker: Boolean = false
    /**
     * In pick-target mode this flag only chooses the action bar title: private_add_to when true,
     * choose_one_folder when false.
     */
    var isAddTo: Boolean = true
    /**
     * The folder with this id is passed to PrivateViewModel.removeFolderById each time a list
     * arrives. It is -1 when the argument is missing.
     */
    var sourceFolderId: Long = -1L
    /**
     * The adapter is created in onCreate, before any view exists, so onCreateView can attach it at
     * once. onDestroy sets it back to null.
     */
    var adapter: FolderAdapter? = null

    var swipeRefresh: MySwipeRefreshLayout? = null
    /**
     * This second reference to the refresh layout survives onBackPressed setting swipeRefresh to
     * null.
     */
    var swipeRefreshBackup: MySwipeRefreshLayout? = null
    var fingerprintManager: FingerprintManagerCompat? = null
    /**
     * This holds the current folder list: null before the first load, and replaced whole by
     * message 291. Every adapter method reads it directly.
     */
    var folders: List<LockSnapshot>? = null
    var viewModel: PrivateViewModel? = null
    /**
     * Both view models are scoped to the activity, so the picker screens hosted by the same
     * activity see the same instances.
     */
    var pickerViewModel: PickerResultViewModel? = null
    /**
     * Holds the folder ids of the long-press selection. It is cleared on entering and on leaving
     * selectionMode, and the select-all toggle fills or clears it.
     */
    val selectedIds = HashSet<Long>()
    var unlockOption: UnlockOption = UnlockOption.ORIGINAL_FOLDER
    /** Prefix of this screen's log lines (as PrivateListFileFragment's logTag). */
    @JvmField
    val logTag = "PrivateListFragment"
    /** The controller of the running folder unlock (set by the unlock confirm, cleared by UnlockCallback); null when none runs. */
    @JvmField
    var contentStore: LockController? = null
    var messageHandler: Handler? = null
    var actionBar: ActionBar? = null
    /**
     * True from the end of onCreateView until onDestroyView. Message 291 notifies the adapter only
     * while it is set, and FolderRefreshEvent refreshes at once only while it is set.
     */
    var adapterReady: Boolean = false
    /**
     * The same AtomicBoolean is handed to every MediaLoadTask. loadFolders sets it to true, and
     * onResume reads it to decide whether to show the refresh spinner.
     */
    val refreshRequested: AtomicBoolean = AtomicBoolean(false)
    var selectionBar: View? = null
    var cancelView: View? = null
    var selectionCountText: TypeFaceTextView? = null
    var selectAllView: TypeFaceTextView? = null
    var placeholderView: View? = null
    var headerText: TypeFaceTextView? = null
    /**
     * Set to true only by a user-driven load over a list that is already non-empty. While it is
     * true, onResume does not show the pull-to-refresh spinner.
     */
    var showingResults: Boolean = false
    var fastStick: FastStickView? = null
    var selectAllButton: View? = null
    var deselectAllButton: View? = null
    var deleteState: DeleteState? = null
    @JvmField
    var lockFilesManager: LockHelper? = null
    /**
     * A reload deferred to the next onResume. FolderRefreshEvent sets it when the view isn't
     * ready, and ProcessEvent sets it every time.
     */
    var pendingRefresh: Boolean = false
    /**
     * A protect-tip analytics event deferred from FolderRefreshEvent to the next onResume.
     */
    var sendTipsAnalytics: Boolean = false
    var fingerprintPrompted: Boolean = false
    var moreMenu: MoreMenuPopup? = null
    var isMoveFragment: Boolean = false

    var moreDialog: PrivateFolderMoreBottomDialog? = null

    var recyclerView: FastScrollRecyclerView? = null

    var uiHandler: Handler? = Handler()

    var resetPending: Boolean = false
    val resetRunnable: Runnable = object : Runnable {
        override fun run() {
            resetPending = false
        }
    }
    var progressDialog: ProgressDialog2? = null
    val folderNames: HashMap<Long, String> = HashMap()
    /**
     * Distinguishes the first onCreateView from later ones when the protect-tip analytics are
     * sent.
     */
    var firstViewCreated: Boolean = false
    /**
     * The folder list as it stood at the end of the previous onCreateView. A later view sends the
     * tip event only if this list was null or empty.
     */
    var lastFolders: List<LockSnapshot>? = null
    /** Set with the pull-to-refresh spinner (PrivateListStateHandler); the next finished load shows the success toast. */
    @JvmField var showRecoveryToast: Boolean = false
    var resumedOnce: Boolean = false
    @Volatile
    var highlightIds: Set<Long> = Collections.emptySet()
    @Volatile
    var highlightEnabled: Boolean = false
    var recoveryTipBinder: PrivateRecoveryNoticeTipBinder? = null
    var tipLayout: LinearLayout? = null
    var protectTipText: TypeFaceTextView? = null
    var resumeTracked: Boolean = false
    /** Rows of the more-menu popup, rebuilt on each click (PrivateListPopupClickListener, PrivateListMenuClickListener). */
    @JvmField val menuItems: ArrayList<ActionMenuItem> = ArrayList()
    /** The running folder delete (DeleteListCallback sets it; DeleteProgressCallback dismisses its dialog and clears it). */
    @JvmField var fileCache: DeleteOperation? = null
    /**
     * Once set, tryConsumeDeepLink returns at once, so a deep link opens its folder at most once
     * per fragment.
     */
    var deepLinkConsumed: Boolean = false
    var loadingView: MyLoadingView? = null
    var placeholderRow: View? = null
    /**
     * The time of the last accepted sort click, used to drop sort clicks that come within 500 ms
     * of it.
     */
    var lastSortClick: Long = 0L

    /**
     * Empty override: calls made through the interface to notify, add, filter or refresh have no
     * effect in this fragment.
     */
    override fun notifyDataChanged() {
    }

    override fun addItems(media: ArrayList<Any?>?, selected: Boolean): Boolean {
        return false
    }

    override fun setOnItemCountListener(filter: (Int) -> Unit) {
    }

    override fun refreshList() {
    }

    /**
     * The permanent-delete action depends on the total folder count, not on the selection. With 1
     * folder it is hidden, with 2 or more it is visible, and with a null list it is hidden.
     */
    fun showBottomPanel() {
        val folders = this.folders
        bottomPanel!!.findViewById<View>(R.id.permanentDelete)!!.setVisibility(
            if (folders != null && folders.size > 1)
                View.VISIBLE
            else
                View.GONE
        )
        bottomPanel!!.setVisibility(View.VISIBLE)
    }

    /**
     * Pinned folders are stored as "private_<id>" strings in the pinned_folders set. The pin
     * button (selectAllButton) shows while any selected folder is unpinned. The unpin button shows
     * only when every selected folder is pinned. For example, with {1,2} selected and only
     * private_1 pinned, the count is 1 of 2, so pin shows and unpin hides. With {1} selected and
     * private_1 pinned, pin hides and unpin shows.
     */
    fun updatePinButtons() {
        val pinnedSet = PinnedFolders.getStringSet(ConfigHelper.getPreferences(App.getAppContext()), "pinned_folders")
        val selectedCount = selectedIds.size
        var pinnedCount = 0
        for (id in selectedIds) {
            if (pinnedSet.contains("private_$id")) {
                pinnedCount++
            }
        }
        selectAllButton!!.setVisibility(if (pinnedCount < selectedCount) View.VISIBLE else View.GONE)
        if (selectAllButton!!.getVisibility() != View.VISIBLE) {
            deselectAllButton!!.setVisibility(if (pinnedCount != selectedCount) View.GONE else View.VISIBLE)
        } else {
            deselectAllButton!!.setVisibility(View.GONE)
        }
    }

    /**
     * Hands the ids and the current list to the view model. When it finishes,
     * PrivateListRefreshAction kind 0 runs on this fragment.
     */
    fun deleteEmptyFolder(ids: HashSet<Long>) {
        LogUtils.info("deleteEmptyFolder, folderId=$ids")
        viewModel!!.deleteEmptyFolders(ids, folders, true, { PrivateListRefreshAction(this, 0).invoke() })
    }

    /**
     * The order matters. The selection is cleared and seeded with the long-pressed folder first,
     * so the count in the title, the pin buttons and the bottom panel all reflect it.
     * Pull-to-refresh is disabled so a swipe can't reload the list under the selection. The bottom
     * panel opens only when a folder id was given.
     */
    @SuppressLint("StringFormatInvalid")
    fun enterSelectionMode(folderId: Long?) {
        selectionMode = true
        val selectedIds = this.selectedIds
        selectedIds.clear()
        // Clearing the padding lets the grid use the space of the placeholder, which is hidden
        // below.
        recyclerView!!.setPadding(0, 0, 0, 0)
        if (folderId != null) {
            selectedIds.add(folderId)
        }
        if (swipeRefresh != null) {
            swipeRefresh!!.setEnabled(false)
        }
        actionBar!!.setHomeAsUpIndicator(R.drawable.ic_cross_vector)
        actionBar!!.setTitle(getString(R.string.n_selected, selectedIds.size.toString()))
        actionBar!!.hide()
        // Makes the activity rebuild the menu through onCreateOptionsMenu for the new mode.
        requireActivity().invalidateOptionsMenu()
        adapter?.notifyDataSetChanged()
        if (placeholderView != null) {
            placeholderView!!.setVisibility(View.GONE)
        }
        selectionBar!!.setVisibility(View.VISIBLE)
        updatePinButtons()
        if (!selectedIds.isEmpty()) {
            showBottomPanel()
        }
        val view = selectAllView
        if (view != null) {
            val context = view.context
            isUsingNightMode(context)
            view.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    view.context.resources,
                    R.drawable.ic_select_all_vector,
                    null
                ), null, null, null
            )
        }
        updateSelectionCount()
        setTipVisibility(View.GONE)
        // The binder is updated only when its flag actually changes, so updateTip is not called
        // twice for the same state.
        val binder = recoveryTipBinder
        if (binder != null && !binder.inSelectionMode) {
            binder.inSelectionMode = true
            binder.updateTip()
        }
    }

    /**
     * Undoes enterSelectionMode. It also marks the drag listener inactive, so a drag in progress
     * stops selecting. updateEmptyState then decides again which tip, placeholder and empty view
     * to show for the current list.
     */
    fun exitSelectionMode() {
        if (dragListener != null) {
            dragListener!!.isActive = false
        }
        selectionMode = false
        selectedIds.clear()
        if (swipeRefresh != null) {
            swipeRefresh!!.setEnabled(true)
        }
        actionBar!!.setHomeAsUpIndicator(R.drawable.ic_back_vector)
        actionBar!!.setTitle(R.string.select_folder)
        actionBar!!.show()
        // requireActivity throws when the fragment is detached, so the menu is refreshed only
        // while an activity is present.
        if (activity != null) {
            requireActivity().invalidateOptionsMenu()
        }
        adapter?.notifyDataSetChanged()
        val binder = recoveryTipBinder
        if (binder != null && binder.inSelectionMode) {
            binder.inSelectionMode = false
            binder.updateTip()
        }
        updateEmptyState()
        selectionBar!!.setVisibility(View.GONE)
        bottomPanel!!.visibility = View.GONE
    }

    /**
     * In picker mode the folder id goes back as RESULT_OK under "selectedFolderId", the activity
     * finishes, and two refresh events are posted. Otherwise this fragment is popped, and the
     * folder is posted to foldersLiveData, where observers on the shared activity view model
     * receive it.
     */
    fun onFolderPicked(lock: LockSnapshot) {
        if (isPicker) {
            val intent = Intent()
            intent.putExtra("selectedFolderId", lock.folderId)
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
            EventBus.getDefault().post(FolderRefreshEvent())
            EventBus.getDefault().post(ProcessEvent())
        } else {
            if (activity != null) {
                requireActivity()
                    .getSupportFragmentManager().popBackStack()
            }
            pickerViewModel!!.foldersLiveData.setValue(lock)
        }
    }

    /** The names ValueSupplier kind 27 uses for the reload PrivateListRefreshAction kind 0 does. */
    fun isRefreshAllowed(): Boolean = isAlive()

    fun prepareRefresh() = exitSelectionMode()

    /**
     * Aliases that give other callbacks their own names for the same reload.
     */
    fun loadPrivateFiles(fromUserAction: Boolean) = loadFolders(fromUserAction)

    /** The folder list reload under the name the Java callbacks use. */
    fun loadItems(fromUserAction: Boolean) = loadFolders(fromUserAction)

    /** Whether the fragment is still attached and alive, so results may touch its views. */
    fun isUiAvailable(): Boolean = isAlive()

    /** Ends a folder operation: the progress dialog goes and selection mode is left. */
    fun finishOperation() {
        // The dialog is dismissed before selection mode ends, so the list's UI comes back without
        // the dialog on top.
        progressDialog?.dismissSafely()
        exitSelectionMode()
    }

    /** Selection mode started from a long press on the folder folderId (null: none selected). */
    fun startSelection(folderId: Long?) = enterSelectionMode(folderId)

    /**
     * Opens the folder lock's media list (DispatchAction kind 1, which opens the first folder
     * waiting in highlightIds; GUESS: its "pending" ids are the recovery-highlighted folders).
     */
    fun openItem(lock: LockSnapshot) = toVideoList(lock)

    /*
     * FileActionCallback's names for what a saved new folder does, step for step as the kept
     * PrivateListAddCallback does it: in folder-pick mode (isSelectionMode) the new folder is
     * picked as the target, a long-press selection (selectionMode) then ends, and the list reloads.
     */
    fun isMovingToFolder(): Boolean = isSelectionMode

    fun isAddingFiles(): Boolean = selectionMode

    fun moveSelectionTo(lock: LockSnapshot) = onFolderPicked(lock)

    fun addSelectedFiles() = exitSelectionMode()

    /** Leaving folder creation reloads the list. */
    fun setCreatingFolder(creating: Boolean) {
        // Only the switch to "not creating" reloads; setCreatingFolder(true) does nothing.
        if (!creating) loadFolders(false)
    }

    /** Whether a bottom-bar action may run now: the fragment is alive and the list not loading. */
    fun canHandleClick(): Boolean = isAlive() && !isBusy()

    /** Whether a drag selection is running over the list. */
    fun isDragging(): Boolean = dragListener?.isActive == true

    /** Whether the list is still loading, when rows only answer with the loading toast. */
    fun isBusy(): Boolean = loadingView?.isShowing() == true

    /**
     * Each call starts a new background load. Example: a user-driven load over 5 folders sets
     * showingResults to true, while a pull-to-refresh or event load sets it to false. The task
     * gets the current backup state, the handler for its replies, the shared refreshRequested
     * flag, and whether the list is empty now.
     */
    fun loadFolders(fromUserAction: Boolean) {
        showingResults = fromUserAction && folders != null && !folders!!.isEmpty()
        refreshRequested.set(true)
        val state = BackupRefreshEvent.state
        val isEmpty = folders == null || folders!!.isEmpty()
        ThreadUtils.execute(MediaLoadTask(state, messageHandler, refreshRequested, isEmpty))
    }

    /**
     * Only selected ids that are still in folders count, mapped to their "private_<id>" keys. The
     * success toast shows only when at least one folder changed. The reload and the exit from
     * selection mode happen whenever folders is non-null; with a null list nothing happens and the
     * selection stays.
     */
    fun pinSelectedFolders(pin: Boolean) {
        if (folders != null) {
            val changedFolders = HashSet<String>()
            for (folder in folders!!) {
                if (selectedIds.contains(folder.folderId)) {
                    changedFolders.add("private_" + folder.folderId)
                }
            }
            if (changedFolders.size > 0) {
                if (pin) {
                    ConfigHelper.getPreferences(App.getAppContext()).addPinnedFolders(changedFolders)
                } else {
                    ConfigHelper.getPreferences(App.getAppContext()).removePinnedFolders(changedFolders)
                }
                ToastUtils.showToastRes(context, R.string.success, true)
            }
            loadFolders(false)
            exitSelectionMode()
        }
    }

    /**
     * A GONE request always passes through. A VISIBLE request is turned into GONE when the
     * recovery default is not acknowledged and either the binder was dismissed, or it has a count
     * above zero with no highlight and no selection. && binds tighter than ||, which gives that
     * grouping. For example, an unacknowledged recovery with a count of 3, no highlight and no
     * selection hides the bar. The protect-tip text is refreshed on every call.
     */
    fun setTipVisibility(visibility: Int) {
        if (tipLayout == null) {
            return
        }
        updateProtectTip()
        if (visibility == View.VISIBLE) {
            val binder = recoveryTipBinder
            if (binder != null) {
                // The recovery tip takes the place of the protect tip until the user acknowledges it
                if (!FileWriter.getBoolean("config_private_recovery_default_acked", false)
                    && (binder.dismissed || binder.count > 0 && !PrivateRecoveryNotice.showHighlight && !binder.inSelectionMode)
                ) {
                    tipLayout!!.visibility = View.GONE
                    return
                }
            }
        }
        tipLayout!!.visibility = visibility
    }

    /**
     * Returns false when there is no manager or when the check throws. A SecurityException and any
     * other Exception are both logged, so callers see a missing or failing check as "no enrolled
     * fingerprints".
     */
    fun safeHasEnrolledFingerprints(): Boolean {
        if (fingerprintManager == null) return false
        try {
            return fingerprintManager!!.hasEnrolledFingerprints()
        } catch (e: SecurityException) {
            LogUtils.logError(context, "PrivateListFragment safeHasEnrolledFingerprints: SecurityException caught, " + e.message)
            e.printStackTrace()
            return false
        } catch (e: Exception) {
            LogUtils.logError(context, "PrivateListFragment safeHasEnrolledFingerprints: Exception caught, " + e.message)
            e.printStackTrace()
            return false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs once per fragment instance. It gets the shared view models, reads the arguments, fills
     * folderNames, and builds messageHandler before the first load can reply. A fresh instance
     * then seeds folders from MiscUtils.sharedList and asks PrivateViewModel to load.
     */
    @SuppressLint("HandlerLeak")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickerViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(PickerResultViewModel::class.java)
        viewModel =
            ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(PrivateViewModel::class.java)
        fingerprintManager = FingerprintManagerCompat.from(App.getAppContext())
        val arguments: BaseBundle? = arguments
        if (arguments != null) {
            isSelectionMode = arguments.getBoolean("isSelectionMode", false)
            isPicker = arguments.getBoolean("isPickerMode", false)
            isAddTo = arguments.getBoolean("isAddTo", true)
            sourceFolderId = arguments.getLong("sourceFolderId", -1L)
            isMoveFragment = arguments.getBoolean("isMoveFragment", false)
        }
        folderNames.clear()
        PrivateFolderManager.loadFolderNames(folderNames)
        // Handler() binds to the looper of the thread running onCreate, the main thread, so
        // replies from the background task are handled on the UI thread. Messages that arrive
        // after the fragment is no longer alive are ignored.
        messageHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                if (!isAlive()) {
                    return
                }
                when (msg.what) {
                    // Message 293 closes a load, unless a multi-select is running. In that case
                    // only onFoldersLoaded is called.
                    293 -> {
                        if (!selectionMode) {
                            if (loadingView != null && loadingView!!.isShowing()) {
                                loadingView!!.animateShow(false)
                                if (swipeRefresh != null) {
                                    swipeRefresh!!.setEnabled(true)
                                }
                                // The toast shows when either list is null, or when the summed
                                // mediaItems sizes of the two lists differ (a null mediaItems
                                // counts as 0). For example, sums of 10 and 12 trigger it.
                                // tipShown keeps it to a single showing.
                                val sharedList = MiscUtils.sharedList as List<LockSnapshot>?
                                if (sharedList != null && folders != null) {
                                    if (sharedList.map { it.mediaItems?.size ?: 0 }.sum() !=
                                        folders!!.map { it.mediaItems?.size ?: 0 }.sum() && !tipShown
                                    ) {
                                        tipShown = true
                                        ToastUtils.showToastText(
                                            context,
                                            getString(R.string.encrypt_movie_only_latest),
                                            true,
                                            false,
                                            false
                                        )
                                    }
                                } else if (!tipShown) {
                                    tipShown = true
                                    ToastUtils.showToastText(
                                        context,
                                        getString(R.string.encrypt_movie_only_latest),
                                        true,
                                        false,
                                        false
                                    )
                                }
                            }
                            // The flag is cleared before the toast shows, so a second load doesn't
                            // repeat it.
                            if (showRecoveryToast) {
                                showRecoveryToast = false
                                val context = requireContext()
                                ToastUtils.showToastText(
                                    context,
                                    context.getString(R.string.success),
                                    true,
                                    false,
                                    false
                                )
                            }
                            if (swipeRefresh != null && swipeRefresh!!.isRefreshing) {
                                swipeRefresh!!.setRefreshing(false)
                            }
                        }
                        // Called for every message 293, including those received during a
                        // multi-select.
                        pickerViewModel!!.onFoldersLoaded()
                    }

                    // Message 291 carries the new list and is ignored unless obj is a List. The
                    // protect-tip event is sent only for the first non-empty list, while folders
                    // is still null.
                    291 -> {
                        val obj = msg.obj
                        if (obj is List<*>) {
                            if (folders == null && !obj.isEmpty() && protectTipText != null && activity != null && isAdded) {
                                TipEvents.send(
                                    "private_home",
                                    "action",
                                    "protect_tips_show"
                                )
                            }
                            // The new list is mirrored into MiscUtils.sharedList, which onCreate
                            // and message 293 read back. Then the empty state, the source-folder
                            // removal, the adapter, the duration pre-calculation, the recovery
                            // notice and the deep link all run against the new list.
                            folders = msg.obj as List<LockSnapshot>?
                            MiscUtils.sharedList = folders
                            updateEmptyState()
                            PrivateViewModel.removeFolderById(sourceFolderId, folders)
                            if (adapterReady) {
                                adapter?.notifyDataSetChanged()
                            }
                            pickerViewModel!!.preCalcVideoDuration(folders)
                            PrivateRecoveryNotice.refresh()
                            tryConsumeDeepLink()
                        }
                    }
                }
            }
        }
        adapter = FolderAdapter()
        // folders is null on a fresh instance, so it starts from the shared list published by an
        // earlier screen or instance. The load is started with that list and gets
        // PrivateListHandlerAction and PrivateListStateHandler kind 2 as its callbacks.
        if (folders == null) {
            val list = MiscUtils.sharedList as List<LockSnapshot>?
            folders = list
            viewModel!!.loadPrivateFolders(list, PrivateListHandlerAction(this), PrivateListStateHandler(this, 2))
        }
        settings = ConfigHelper.getPreferences(requireActivity())
        // These observers are tied to the fragment's lifecycle, not to the view's, so they stay
        // registered across view recreation until the fragment is destroyed.
        pickerViewModel!!.stateLiveData.observe(
            this,
            StoryChangeObserver(this, 1)
        )
        pickerViewModel!!.moveResult.observe(
            this,
            gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListSelectionObserver(this)
        )
    }

    fun getEmptyView(): View? {
        return null
    }

    /**
     * The sort item shows only when there are folders. The more icon turns red when (the version
     * code is below 208 and isPrivateShowUnlockCountRed is still true) or (the group-B gate is on
     * and isShowMoreNewFeature is still true). Otherwise the default icon is tinted colorPrimary.
     * mutate() keeps that tint off other users of the same drawable.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (!isAlive()) return
        menu.clear()
        inflater.inflate(R.menu.folder_menu, menu)
        if (folders == null || folders!!.isEmpty()) {
            menu.findItem(R.id.menu_sort).setVisible(false)
        } else {
            menu.findItem(R.id.menu_sort).setVisible(true)
        }
        var navigationIcon =
            DrawableUtils.getDrawable(requireContext(), R.drawable.ic_more_vector)
        if (AppInfoUtils.getVersionCode(AppHolder.app) < 208 &&
            settings!!.getBoolean("isPrivateShowUnlockCountRed", true)
            || FeatureGates.isOverSeaGroupB() && settings!!.getBoolean("isShowMoreNewFeature", true)
        ) {
            navigationIcon =
                DrawableUtils.getDrawable(requireContext(), R.drawable.ic_more_red_vector)
        } else if (navigationIcon != null) {
            navigationIcon.mutate().setColorFilter(
                resources.getColor(R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN
            )
        }
        val moreItem = menu.findItem(R.id.menu_more)
        if (moreItem != null) {
            moreItem.icon = navigationIcon
        }
        // The method returns here when the menu has no recycle item. Otherwise the badge binding
        // follows the view lifecycle.
        val recycleItem = menu.findItem(R.id.menu_recycle_contact) ?: return
        PrivateRecycleBinBadgeBinder.bind(
            recycleItem,
            viewLifecycleOwner,
            MultiActionRunnable(16, this, recycleItem)
        )
    }

    override fun getData() {
    }

    override fun handleAction(item: FolderItem) = false

    /**
     * Builds the view for the current mode. The picker LiveData observers are registered only
     * outside pick-target mode and use viewLifecycleOwner, so they are removed with the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPrivateListBinding.inflate(inflater, container, false)
        val view = binding!!.rootView
        if (!isSelectionMode) {
            pickerViewModel!!.pickedMedia.observe(
                viewLifecycleOwner,
                PrivateListObserver(this, 0)
            )
            pickerViewModel!!.foldersLiveData.observe(
                viewLifecycleOwner,
                PrivateListObserver(this, 1)
            )
            pickerViewModel!!.pickFinished.observe(
                viewLifecycleOwner,
                PrivateListObserver(this, 2)
            )
        }
        loadingView = view.findViewById<MyLoadingView>(R.id.progress_loading)
        tipLayout =
            view.findViewById<LinearLayout>(R.id.ll_recovery_tip_bar)
        tipLayout!!.setOnClickListener(PrivateListTipClickListener(this, 1))
        protectTipText =
            view.findViewById<TypeFaceTextView>(R.id.private_tip_text)
        val recoveryTipContainer = view.findViewById<View>(R.id.iv_warning)
        val recoveryTipCount = view.findViewById<TextView>(R.id.tv_hidden_file_count)
        val recoveryTipClose = view.findViewById<View>(R.id.iv_close)
        // The recovery tip is wired only when all three of its views exist. The binder's selection
        // flag is then synced to isSelectionMode, and updateTip runs only if the flag changed.
        if (recoveryTipContainer != null && recoveryTipCount != null && recoveryTipClose != null) {
            val tipOwner = viewLifecycleOwner
            val tipListener = PrivateListLoadAction(this, 1)
            recoveryTipBinder = PrivateRecoveryNoticeTipBinder(
                tipOwner,
                recoveryTipContainer,
                recoveryTipCount,
                recoveryTipClose,
                tipListener
            )
            recoveryTipBinder!!.bind()
            if (recoveryTipBinder!!.inSelectionMode != isSelectionMode) {
                recoveryTipBinder!!.inSelectionMode = isSelectionMode
                recoveryTipBinder!!.updateTip()
            }
        }
        PrivateRecoveryNotice.observeBadgeState(
            viewLifecycleOwner,
            PrivateRecoveryNoticeListener(this)
        )
        recyclerView = view.findViewById<FastScrollRecyclerView>(R.id.folders_grid)
        // The grid has 3 columns. In the span lookup, view type 2 (the footer) takes all of them.
        // For example, with 4 folders outside selection the count is 6, and position 5 spans 3
        // columns.
        val layoutManager = GridLayoutManager(App.getAppContext(), 3)
        layoutManager.spanSizeLookup =
            object :
                GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The footer row spans the whole grid
                    return if (recyclerView!!.adapter!!.getItemViewType(position) == 2) {
                        layoutManager.spanCount
                    } else {
                        1
                    }
                }
            }
        recyclerView!!.layoutManager = layoutManager
        val grid: RecyclerView = recyclerView!!
        resources.getDimensionPixelSize(R.dimen.dp_16)
        resources.getDimensionPixelSize(R.dimen.dp_3)
        resources.getDimensionPixelSize(R.dimen.dp_1)
        val spacing = resources.getDimensionPixelSize(R.dimen.dp_8)
        grid.addItemDecoration(ItemDecoration(spacing))

        // When the list is an ArrayList, folders becomes a shallow clone of it, so it is no longer
        // the same list object as MiscUtils.sharedList. Any error in the copy or in the
        // source-folder removal is printed and otherwise ignored, and the adapter is attached in
        // either case.
        if (adapter != null) {
            updateEmptyState()
            try {
                val current = folders
                var copy = current
                if (current != null && !current.isEmpty()) {
                    val list = current as? ArrayList<*>
                    copy = list?.clone() as List<LockSnapshot>?
                }
                folders = copy
                PrivateViewModel.removeFolderById(sourceFolderId, copy)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            recyclerView!!.adapter = adapter
            tryConsumeDeepLink()
        }
        // The protect-tip event is sent on the first view creation when folders exist. On later
        // views it is sent only if the previous view had no folders, so a rebuilt view over the
        // same list doesn't resend it.
        if (protectTipText != null && activity != null && isAdded) {
            updateProtectTip()
            val hasFolders = folders != null && !folders!!.isEmpty()
            if (hasFolders) {
                if (!firstViewCreated) {
                    TipShowEvents.send(
                        "private_home",
                        "action",
                        "protect_tips_show",
                        "SendGA: private_home -> protect_tips_show"
                    )
                } else if (lastFolders == null || lastFolders!!.isEmpty()) {
                    TipShowEvents.send(
                        "private_home",
                        "action",
                        "protect_tips_show",
                        "SendGA: private_home -> protect_tips_show"
                    )
                }
            }
        }
        firstViewCreated = true
        // The decoration's predicate is true when folders is null, or at position size + 1, the
        // last position of the size + 2 items. Its click opens FeedbackActivity with 3 and request
        // code 5555, but only while the activity exists and isn't destroyed.
        val itemDecoration = FeedbackItemDecoration(
            requireActivity(),
            { position: Int ->
                if (folders == null) true else position == folders!!.size + 1
            },
            {
                val fragment: Fragment = this@PrivateListFragment
                if (fragment.activity != null && !fragment.requireActivity().isDestroyed()) {
                    FeedbackActivity.start(
                        fragment.requireActivity(),
                        3,
                        5555
                    )
                }
            })
        binding!!.listRecycler.addItemDecoration(itemDecoration)
        swipeRefresh =
            view.findViewById<MySwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // The fragment is both the layout's owner and its refresh listener. swipeRefreshBackup
        // keeps this instance for refreshView.
        swipeRefresh!!.setFragment(this)
        swipeRefresh!!.setEnabled(true)
        swipeRefresh!!.setOnRefreshListener(this)
        swipeRefresh!!.setColorSchemeResources(
            R.color.blue_refresher,
            R.color.orange_refresher,
            R.color.green_refresher
        )
        swipeRefresh!!.setProgressBackgroundColorSchemeResource(R.color.colorBackground)
        swipeRefreshBackup = swipeRefresh
        recyclerView!!.setOnFastScrollStateChangeListener(object : FastScrollStateListener {})
        recyclerView!!.setFastScrollEnabled(false)
        // The cast requires an AppCompatActivity host. In every mode the bar shows the back arrow.
        actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar!!.setHomeAsUpIndicator(R.drawable.ic_back_vector)
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        // The title follows the mode: choose_one_folder for the picker, private_add_to or
        // choose_one_folder in pick-target mode depending on isAddTo, and select_folder otherwise.
        if (isPicker) {
            actionBar!!.setTitle(R.string.choose_one_folder)
            checkHostActivity()
        } else if (isSelectionMode) {
            if (isAddTo) {
                actionBar!!.setTitle(R.string.private_add_to)
            } else {
                actionBar!!.setTitle(R.string.choose_one_folder)
            }
            checkHostActivity()
        } else {
            actionBar!!.setTitle(R.string.select_folder)
            checkHostActivity()
        }

        placeholderView = view.findViewById<View>(R.id.privatePhotoPlaceholder)
        headerText =
            view.findViewById<TypeFaceTextView>(R.id.folderName)
        fastStick =
            view.findViewById<FastStickView>(R.id.stickItem)
        bottomPanel = view.findViewById<View>(R.id.bottomPanel)
        // Each bottom-panel button gets its own listener object. The singleSelect button is
        // wrapped by ViewClickUtils with a 600 ms value.
        bottomPanel!!.findViewById<View>(R.id.hide)!!
            .setOnClickListener(OnClickFragmentAlt(this))

        selectAllButton = bottomPanel!!.findViewById<View>(R.id.selectAll)
        selectAllButton!!.setOnClickListener(RefreshClickListener(this))
        deselectAllButton = bottomPanel!!.findViewById<View>(R.id.selectNone)
        deselectAllButton!!.setOnClickListener(
            PrivateListTipClickListener(
                this,
                0
            )
        )
        ViewClickUtils.setClickListenerWithDelay(
            bottomPanel!!.findViewById<View>(R.id.singleSelect)!!,
            600L,
            SelectAllDelayed(this)
        )
        bottomPanel!!.findViewById<View>(R.id.delete)!!.setOnClickListener(ClickDispatcher2(this, 23))
        bottomPanel!!.findViewById<View>(R.id.permanentDelete)!!.setOnClickListener(
            FragmentClickListener(
                2,
                this
            )
        )
        val allTextViews = ArrayList<TextView>()
        allTextViews.add(bottomPanel!!.findViewById<TextView>(R.id.hideText)!!)
        allTextViews.add(bottomPanel!!.findViewById<TextView>(R.id.tv_single_select)!!)
        allTextViews.add(bottomPanel!!.findViewById<TextView>(R.id.permanentDeleteText)!!)
        allTextViews.add(bottomPanel!!.findViewById<TextView>(R.id.tv_delete_empty_folder)!!)
        allTextViews.add(bottomPanel!!.findViewById<TextView>(R.id.tv_select_all)!!)
        allTextViews.add(bottomPanel!!.findViewById<TextView>(R.id.hideText1)!!)
        // All bottom panel labels use the smallest of their text sizes
        val minText = allTextViews.minByOrNull { it.textSize }
        // The smallest size is turned from pixels back to sp and rounded: px / scaledDensity +
        // 0.5, truncated. For example, 42 px at a scaledDensity of 3.0 gives 14.5, which becomes
        // 14 sp. Auto-size type 0 (none) is set first, so the fixed size stays as set.
        val minSizePx = minText!!.textSize
        for (tv in allTextViews) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tv, 0)
            tv.textSize =
                (minSizePx / requireContext().resources.displayMetrics.scaledDensity + 0.5f).toInt()
                    .toFloat()
        }
        selectionBar = view.findViewById<View>(R.id.rl_selection_bar)
        cancelView = view.findViewById<View>(R.id.iv_cancel)
        // The cancel icon in the selection bar leaves multi-select the same way the back key does.
        cancelView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                exitSelectionMode()
            }
        })

        selectionCountText =
            view.findViewById<TypeFaceTextView>(R.id.tv_selection_text_bar)
        selectAllView =
            view.findViewById<TypeFaceTextView>(R.id.tv_select_all1)
        // Acts only during multi-select. If fewer folders are selected than exist, every folder is
        // added and the bottom panel opens. Otherwise all are cleared and the panel hides. For
        // example, 3 of 5 selected becomes 5 of 5, and a second tap clears them to 0. The icon
        // switches between unselect-all and select-all to match.
        selectAllView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (selectionMode) {
                    val folderAdapter = adapter
                    if (folderAdapter != null) {
                        if (selectedIds.size < folders!!.size) {
                            for (folder in folders!!) {
                                selectedIds.add(folder.folderId)
                            }
                            updatePinButtons()
                            showBottomPanel()
                            folderAdapter.notifyDataSetChanged()

                            val selectAll = selectAllView
                            if (selectAll != null) {
                                selectAll.setCompoundDrawablesWithIntrinsicBounds(
                                    ResourcesCompat.getDrawable(
                                        selectAll.context.resources,
                                        R.drawable.ic_unselect_all_vector,
                                        null
                                    ), null, null, null
                                )
                            }
                        } else {
                            selectedIds.clear()
                            bottomPanel!!.visibility = View.GONE
                            folderAdapter.notifyDataSetChanged()
                            val selectAll = selectAllView
                            if (selectAll != null) {
                                val context = selectAll.context
                                isUsingNightMode(context)
                                selectAll.setCompoundDrawablesWithIntrinsicBounds(
                                    ResourcesCompat.getDrawable(
                                        selectAll.context.resources,
                                        R.drawable.ic_select_all_vector, null
                                    ), null, null, null
                                )
                            }
                        }
                        updateSelectionCount()
                    }
                }
            }
        })

        // Pick-target mode hides the options menu and the placeholder and shows the header, which
        // confirms the choice. TaskRunnable kind 16 is posted, so it runs after the header is laid
        // out. The other modes show the menu and the placeholder, and push the stick view up by
        // the placeholder's height.
        if (isSelectionMode) {
            setHasOptionsMenu(false)
            placeholderView!!.setVisibility(View.GONE)
            headerText!!.setVisibility(View.VISIBLE)
            val stickView = fastStick!!
            val header: View = headerText!!
            header.post(TaskRunnable(16, header, stickView))
            headerText!!.setTextColor(requireActivity().getResources().getColor(R.color.favorite_photos_list))
        } else {
            setHasOptionsMenu(true)
            placeholderView!!.setVisibility(View.VISIBLE)
            headerText!!.setVisibility(View.GONE)
            val placeholderHeight = requireActivity().getResources()
                .getDimension(R.dimen.private_list_placeholder_height)
            fastStick!!.setBottomMargin(placeholderHeight.toInt())
        }
        placeholderView!!.setOnClickListener(this.clickListener)
        headerText!!.setOnClickListener(this.clickListener)
        // Setting adapterReady here lets message 291 notify the adapter from now on. lastFolders
        // records the list this view started with, for the next onCreateView.
        adapterReady = true
        resumedOnce = true
        lastFolders = folders
        return view
    }


    /**
     * Pending handler messages are dropped, and the handler is nulled, so no load result reaches a
     * destroyed fragment. removeStickyEvent removes the stored BackupRefreshEvent from EventBus
     * for every later subscriber, not just this one.
     */
    override fun onDestroy() {
        if (messageHandler != null) {
            messageHandler!!.removeCallbacksAndMessages(null)
            messageHandler = null
        }
        if (uiHandler != null) {
            uiHandler!!.removeCallbacksAndMessages(null)
            uiHandler = null
        }
        EventBus.getDefault().removeStickyEvent(BackupRefreshEvent::class.java)
        EventBus.getDefault().unregister(this)
        if (recyclerView != null) {
            recyclerView!!.adapter = null
        }
        swipeRefresh = null
        adapter = null
        recyclerView = null
        super.onDestroy()
    }

    override fun clearSelection() {
    }

    /**
     * adapterReady is cleared first so message 291 no longer notifies the adapter. placeholderRow
     * belonged to the destroyed view, so it is dropped and inflated again next time. A fragment
     * tagged "Move" does not publish its list to MiscUtils.sharedList.
     */
    override fun onDestroyView() {
        adapterReady = false
        placeholderRow = null
        if (recyclerView != null) {
            recyclerView!!.adapter = null
        }
        swipeRefresh = null
        super.onDestroyView()
        val tag = tag
        if (tag != null && tag == "Move") {
            return
        }
        MiscUtils.sharedList = folders
    }

    /**
     * Pull-to-refresh counts as a non-user load, so showingResults becomes false.
     */
    override fun onRefresh() {
        loadFolders(false)
    }

    /**
     * The unformatted n_selected string and the count go to PathUtils.highlight with google_red,
     * and the result replaces the selection bar text.
     */
    fun updateSelectionCount() {
        val source = getString(R.string.n_selected)
        val result = PathUtils.highlight(
            resources.getColor(R.color.google_red),
            source,
            selectedIds.size.toString()
        )
        selectionCountText!!.text = result
    }

    /**
     * "device_policy" is the DevicePolicyManager service name. The tip text depends on whether
     * DeviceManagerReceiver is an active device admin, and both texts are colored google_red
     * through CursorSpanUtils.
     */
    fun updateProtectTip() {
        val color = ContextCompat.getColor(
            requireActivity(),
            R.color.google_red
        )
        val context = requireContext()
        val systemService = context.getSystemService("device_policy")
        val dpm = if (systemService is DevicePolicyManager) systemService else null
        val isAdmin =
            dpm != null && dpm.isAdminActive(ComponentName(context, DeviceManagerReceiver::class.java))
        if (isAdmin) {
            val text = "\uD83D\uDD12 " + requireActivity().getResources().getString(R.string.private_show_tips_lock)
            val charSequence =
                CursorSpanUtils.colored(color, text)
            protectTipText!!.setText(charSequence)
        } else {
            val fingerprintText = requireActivity().getResources()
                .getString(R.string.private_fingerprint_and_gesture_protect)
            val charSequence =
                CursorSpanUtils.colored(color, fingerprintText)
            protectTipText!!.setText(charSequence)
        }
    }

    /**
     * Three cases. A non-empty list shows the tip outside pick-target mode, hides the empty view,
     * shows the placeholder and enables pull-to-refresh. An empty list outside pick-target mode
     * shows the tip only with an active device admin, shows the empty view and disables
     * pull-to-refresh, since there is nothing to reload over. An empty list in pick-target mode,
     * or a fragment that isn't alive, changes nothing.
     */
    fun updateEmptyState() {
        if (folders != null && !folders!!.isEmpty()) {
            if (isAlive()) {
                if (isSelectionMode) {
                    setTipVisibility(View.GONE)
                } else {
                    setTipVisibility(View.VISIBLE)
                }
                if (placeholderRow != null) {
                    placeholderRow!!.visibility = View.GONE
                }
                if (!isSelectionMode) {
                    if (placeholderView != null) {
                        placeholderView!!.visibility = View.VISIBLE
                    }
                }
                if (swipeRefresh != null) {
                    swipeRefresh!!.setEnabled(true)
                }
            }
        } else if (isAlive() && !isSelectionMode) {
            val context = requireContext()
            val systemService = context.getSystemService("device_policy")
            val dpm = if (systemService is DevicePolicyManager) systemService else null
            if (dpm != null && dpm.isAdminActive(ComponentName(context, DeviceManagerReceiver::class.java))) {
                setTipVisibility(View.VISIBLE)
            } else {
                setTipVisibility(View.GONE)
            }
            // A ViewStub can be inflated only once, so the empty view is inflated on first need
            // and cached in placeholderRow. If the fragment has no view, or the stub holds no
            // privateEmptyView, the method returns before showing anything.
            if (placeholderRow == null) {
                val parentView: View? = view
                if (parentView == null) {
                    return
                }
                val inflatedView = (parentView.findViewById<View>(R.id.tip_bar_bottom_stub) as ViewStub).inflate()
                    .findViewById<View>(R.id.privateEmptyView)
                placeholderRow = inflatedView
                if (inflatedView == null) {
                    return
                }
                inflatedView.findViewById<View>(R.id.deleteAllPrivate)!!
                    .setOnClickListener(clickListener)
            }
            if (!isSelectionMode) {
                if (placeholderView != null) {
                    placeholderView!!.visibility = View.GONE
                }
            }
            placeholderRow!!.visibility = View.VISIBLE
            if (swipeRefresh != null) {
                swipeRefresh!!.setEnabled(false)
            }
        }
    }

    fun checkHostActivity() {
        if (activity is PrivateFolderActivity) {
            (activity as PrivateFolderActivity).javaClass
        }
    }

    /**
     * Opening a highlighted folder acknowledges the recovery default and turns the highlight off.
     * This happens before the null check on lock. The ProcessEvent posted here also reaches this
     * fragment's own subscriber, which sets pendingRefresh, so the list reloads on the next
     * onResume.
     */
    fun toVideoList(lock: LockSnapshot?) {
        var dataSize = 0
        if (lock != null && highlightIds.contains(lock.folderId)) {
            FileWriter.put(true, "config_private_recovery_default_acked")
            PrivateRecoveryNotice.showHighlight = false
            recoveryTipBinder?.updateTip()
            adapter?.notifyDataSetChanged()
        }
        if (lock == null) {
            return
        }
        if (folders != null) {
            dataSize = folders!!.size
        }
        LogUtils.info(
            "PrivateListFragment.toVideoList \u2192 PrivateMediaListActivity.start folder=" +
                    lock.path + "(dbID=" + lock.folderId + ") dataSize=" + dataSize + " isPicker=" + isPicker
        )
        EventBus.getDefault().post(ProcessEvent())
        PrivateMediaListActivity.start(requireContext(), lock, dataSize)
    }

    override fun scrollToTop() {
    }

    /**
     * The home button goes back only while the state isn't saved. Sort clicks less than 500 ms
     * after the last accepted one open no dialog and leave lastSortClick unchanged; for example,
     * clicks at 1000 and 1300 ms open one dialog. The sort-click analytics event is sent for every
     * click. After a sort, the list reloads.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (!isAlive()) return false
        if (item.itemId == android.R.id.home) {
            if (!isStateSaved) {
                requireActivity().onBackPressed()
            }
        } else if (item.itemId == R.id.menu_sort) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastSortClick > 500L) {
                lastSortClick = currentTime
                AppHolder.app
                AppHelpers.sendEvent(
                    AppHolder.app,
                    "sort",
                    "action",
                    "sort_show_private"
                )
                AppHolder.app
                SortDialog(
                    requireActivity(),
                    true,
                    false,
                    "",
                    false,
                    source = 0,
                    onSorted = { loadFolders(false) }
                )
            }
            ClickEvents.send(
                "private_home",
                "action",
                "private_sort_click",
                "SendGA: private_home -> private_sort_click"
            )
        } else if (item.itemId == R.id.menu_more) {
            // Both red-dot flags are cleared, and the menu is rebuilt, so the next
            // onCreateOptionsMenu shows the tinted icon. Hardware detection that throws counts as
            // no fingerprint support.
            PinnedFolders.putBoolean("isShowMoreNewFeature", false)
            PinnedFolders.putBoolean("isPrivateShowUnlockCountRed", false)
            requireActivity().invalidateOptionsMenu()
            var canUseFingerprint: Boolean
            try {
                canUseFingerprint = fingerprintManager!!.isHardwareDetected()
            } catch (e: Exception) {
                e.printStackTrace()
                canUseFingerprint = false
            }
            val activity = requireActivity()
            val patternStatus = ConfigHelper.getPreferences(requireActivity()).isFingerprintEnabled()
            val hasPrivateFolders = !CollectionUtils.isEmpty(
                folders
            )
            // (NavBarConfig.isSecretSpaceAvailable, found nowhere: its value was never used)
            val callback = PrivateMoreActionHandler(this)
            moreDialog = PrivateFolderMoreBottomDialog(
                activity,
                canUseFingerprint,
                patternStatus,
                hasPrivateFolders,
                { callback.invoke(it) }
            )
            moreDialog!!.show()
            AppHolder.app
            AppHelpers.sendEvent(
                AppHolder.app,
                "private_home",
                "action",
                "private_more_click"
            )
            DebugLog.log("SendGA: private_home -> private_more_click")
        } else if (item.itemId == R.id.menu_recycle_contact) {
            AppHolder.app
            AppHelpers.sendEvent(
                AppHolder.app,
                "private_home",
                "action",
                "private_bin_click"
            )
            DebugLog.log("SendGA: private_home -> private_bin_click")
            // The recycle bin is started from the activity with request code 5555, so its result
            // goes to the activity's onActivityResult.
            val activity: ComponentActivity = requireActivity()
            activity.startActivityForResult(
                Intent(
                    activity,
                    PrivateRecycleNewActivity::class.java
                ), 5555
            )
        }

        return false
    }

    /**
     * The host's currentFragment is cleared while paused; onResume sets it again. The spinner is
     * stopped so it isn't left running.
     */
    override fun onPause() {
        super.onPause()
        if (activity is PrivateFolderActivity) {
            (activity as PrivateFolderActivity).currentFragment = null
        }
        if (swipeRefresh != null) {
            swipeRefresh!!.setRefreshing(false)
            swipeRefresh!!.destroyDrawingCache()
            swipeRefresh!!.clearAnimation()
        }
    }


    /**
     * Any open more-menu popup is dismissed first. In pick-target mode the mode is reset and this
     * fragment is popped. If exactly two fragments remain, this one is the second, and it isn't a
     * move fragment, a second pop runs. The method returns true. A multi-select is left instead,
     * also returning true. Otherwise the picked folder is cleared, the same double pop applies
     * outside picker mode, and false lets the host handle the key.
     */
    override fun onBackPressed(): Boolean {
        dispatchTouch(null)
        if (activity == null) {
            return false
        }
        if (PrivateFolderActivity.finishOnBack) {
            requireActivity().finish()
        }
        // Outside multi-select, the refresh layout reference is dropped. refreshView
        // brings it back from swipeRefreshBackup.
        if (!selectionMode) {
            swipeRefresh = null
        }
        if (isSelectionMode) {
            isSelectionMode = false
            sourceFolderId = -1L
            if (activity != null) {
                requireActivity()
                    .getSupportFragmentManager().popBackStack()
                val fragments = requireActivity().getSupportFragmentManager().fragments
                if (fragments.size == 2 && fragments[1] == this && !isMoveFragment) {
                    requireActivity()
                        .getSupportFragmentManager().popBackStack()
                }
            }
            isMoveFragment = false
            return true
        }
        if (selectionMode) {
            exitSelectionMode()
            return true
        }
        pickerViewModel!!.foldersLiveData.setValue(null)
        if (!isPicker && activity != null) {
            AppHolder.app
            AppHelpers.sendEvent(
                AppHolder.app,
                "private_home",
                "action",
                "private_close_click"
            )
            DebugLog.log("SendGA: private_home -> private_close_click")
            requireActivity()
                .getSupportFragmentManager().popBackStack()
            val fragments = requireActivity().getSupportFragmentManager().fragments
            if (fragments.size == 2 && fragments[1] == this) {
                requireActivity()
                    .getSupportFragmentManager().popBackStack()
            }
        }
        return false
    }

    /**
     * The reset leaves any multi-select before reloading, so stale ids don't outlive the new list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PrivateListResetEvent?) {
        if (event != null) {
            exitSelectionMode()
            loadFolders(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: PrivateRefreshEvent?) {
        loadFolders(false)
    }

    override fun notifyItemsChanged(index: Int, list: List<Any?>?) {
    }

    /**
     * The fingerprint setting is switched off when it is on but no fingerprint is enrolled any
     * more, and the menu is rebuilt. Deferred reloads and analytics are consumed here.
     */
    override fun onResume() {
        super.onResume()
        if (resumedOnce) {
            val tracked = resumeTracked
        }
        resumedOnce = false
        resumeTracked = false
        PageEvents.send(
            "private_home",
            "action",
            "private1_show"
        )
        LogPrinter.print(6, "Kestrel", "----------------------------------- onResume")
        if (activity is PrivateFolderActivity) {
            (activity as PrivateFolderActivity).currentFragment = this
        }
        if (activity != null && ConfigHelper.getPreferences(activity!!)
                .isFingerprintEnabled() && fingerprintManager != null && !safeHasEnrolledFingerprints()
        ) {
            PinnedFolders.setFingerprintEnabled(false)
            fingerprintPrompted = false
            requireActivity().invalidateOptionsMenu()
        }
        if (fingerprintPrompted && fingerprintManager != null && safeHasEnrolledFingerprints()) {
            fingerprintPrompted = false
        }
        if (pendingRefresh) {
            pendingRefresh = false
            loadFolders(false)
        }
        if (sendTipsAnalytics) {
            sendTipsAnalytics = false
            TipShowEvents.send(
                "private_home",
                "action",
                "protect_tips_show",
                "SendGA: private_home -> protect_tips_show"
            )
        }
        // The spinner is shown only for a requested load that isn't user-driven. The check runs in
        // a post after layout and shows it only if the load is still requested and the loading
        // view isn't showing.
        if (!showingResults && refreshRequested.get()) {
            val refreshLayout = swipeRefresh
            if (refreshLayout != null) {
                refreshLayout.post(object : Runnable {
                    override fun run() {
                        if (swipeRefresh != null && refreshRequested.get() && !loadingView!!.isShowing()) {
                            swipeRefresh!!.setRefreshing(true)
                        }
                    }
                })
            }
        }
        // Clearing dismissed on each resume lets the recovery tip suppress the protect tip again.
        // updateEmptyState then re-evaluates the tip.
        if (recoveryTipBinder != null) {
            recoveryTipBinder!!.dismissed = false
        }
        if (!selectionMode) {
            updateEmptyState()
        }
    }


    override fun reloadData() {
    }

    /**
     * The isRegistered check avoids registering twice when the view is recreated, since EventBus
     * rejects a second registration. In drag selection, the mode makes the first dragged item
     * decide whether items are selected or deselected.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (!refreshRequested.get()) {
            updateEmptyState()
        }
        val processor =
            DragSelectionProcessor(DragSelectionCallback(this))
        processor.mode = DragSelectionProcessor.Mode.FirstItemDependentToggleAndUndo
        val listener = DragSelectListener()
        listener.selectListener = processor
        dragListener = listener
        recyclerView!!.addOnItemTouchListener(listener)
        // Only on the first vault entry is an event sent. Its name is "vault_show" plus "_0",
        // "_qst" (question only) or "_both" (PIN and question), followed by "value". A PIN without
        // a question keeps "_0". The flag is then cleared so the event doesn't repeat.
        if (FileWriter.getBoolean(
                "mkv_is_first_enter_vault",
                true
            ) && !settings!!.isVaultEntered()
        ) {
            val context = requireContext()
            val password = MediaDatabase.getInstance(context).getPin()
            val question = MediaDatabase.getInstance(requireContext()).getRecoveryQuestion()
            var vaultType = "_0"
            if (password.isEmpty() && question.isNotEmpty()) {
                vaultType = "_qst"
            }
            if (password.isNotEmpty() && question.isNotEmpty()) {
                vaultType = "_both"
            }
            val event = SqlAppender.concatThree("vault_show", vaultType, "value")
            PasswordEvents.send(
                "setpassword_new",
                "action",
                event,
                "SendGA: setpassword_new -> ", event
            )
            FileWriter.put(false, "mkv_is_first_enter_vault")
        }
    }


    /**
     * Restores the layout reference that onBackPressed cleared, if one was kept.
     */
    override fun refreshView() {
        if (swipeRefresh == null && swipeRefreshBackup != null) {
            swipeRefresh = swipeRefreshBackup
        }
    }

    override fun getListAdapter(): MediaListParams {
        return MediaListParams()
    }

    /**
     * Returns true only when a popup existed and its dismiss reported true.
     */
    override fun dispatchTouch(motionEvent: MotionEvent?): Boolean {
        val menu = moreMenu
        return menu != null && menu.dismiss()
    }

    override fun isMediumSelectable(medium: Medium): Boolean {
        return false
    }

    /**
     * Called after each list arrives and when the view is built. The deep link's createdTime is
     * matched against folderId. When no folder matches, the pending link stays on the activity for
     * the next load. On a match, the link is cleared, the media list opens with a LockSummary and
     * the folder count, and deepLinkConsumed blocks repeats.
     */
    fun tryConsumeDeepLink() {
        if (deepLinkConsumed) return
        val activity = activity
        if (activity !is PrivateFolderActivity) return
        if (folders == null || folders!!.isEmpty()) return
        val folderList = folders
        val mini = activity.deepLinkFolderMini
        if (mini == null || folderList == null || folderList.isEmpty()) return
        val targetDbId = mini.createdTime
        var matchFolder: LockSnapshot? = null
        for (folder in folderList) {
            if (folder != null && folder.folderId == targetDbId) {
                matchFolder = folder
                break
            }
        }
        if (matchFolder == null) {
            LogUtils.info(
                "PrivateFolderActivity.tryConsumeDeepLink \u627e\u4e0d\u5230 dbID=" + targetDbId + "(name=" + mini.name +
                        ") \u7684 folder,\u4fdd\u7559 mDeepLinkFolderMini \u7b49\u4e0b\u6b21 fresh data \u518d\u5339\u914d privateFolders.size=" +
                        folderList.size
            )
            return
        }
        LogUtils.info(
            "PrivateFolderActivity.tryConsumeDeepLink MATCH dbID=" + targetDbId + " name=" + matchFolder.path +
                    " \u2192 PrivateMediaListActivity.start(privateFolders.size=" + folderList.size + ")"
        )
        activity.deepLinkFolderMini = null
        val folderCount = folderList.size
        val intent = Intent(activity, PrivateMediaListActivity::class.java)
        intent.putExtra("V213_PML_folder_info_mini", LockSummary(matchFolder))
        intent.putExtra("V213_PML_folder_num", folderCount)
        activity.startActivity(intent)
        deepLinkConsumed = true
    }

    /**
     * The refresh runs at once only when the view is ready and swipeRefresh is set; after a back
     * press outside selection, swipeRefresh is null until refreshView. In every other case the
     * reload and any tip analytics wait for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(event: FolderRefreshEvent?) {
        if (event != null && adapterReady && swipeRefresh != null) {
            swipeRefresh!!.setRefreshing(true)
            loadFolders(false)
            if (event.showProtectTips) {
                sendTipsAnalytics = true
            }
            return
        }
        pendingRefresh = true
        if (event != null && event.showProtectTips) {
            sendTipsAnalytics = true
        }
    }

    /**
     * Any ProcessEvent only marks the list for a reload on the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ProcessEvent?) {
        pendingRefresh = true
    }

    /**
     * Because the subscription is sticky, the last posted event is delivered as soon as the
     * fragment registers, so progress already under way is shown. The state comes from the static
     * BackupRefreshEvent.state, not from the event. States 1 and 2 show the loading view with
     * plain text. State 3 with a non-zero current shows a count. State 4 hides the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEventMainThread(event: BackupRefreshEvent) {
        val state = BackupRefreshEvent.state
        var offset = 0
        if (event.needRefresh) {
            loadFolders(false)
        }
        if (state != 1 && state != 2) {
            if (state == 3) {
                if (event.current != 0) {
                    val numberText = event.current.toString() + "/" + event.total
                    var text = getString(R.string.credit_movie) + "(" + numberText + ")"
                    val activity = requireActivity()
                    val keyword = event.current.toString()
                    val result = SpannableStringBuilder(text)
                    if (keyword.isNotEmpty()) {
                        var matchIndex: Int
                        // The loop colors every occurrence of the current number, and offset
                        // tracks how much of the full text has been consumed. For the text
                        // "Abc(3/13)" and the key "3": the first match is at 4, giving span [4,5),
                        // offset 5 and remaining text "/13)". The next match is at 2, giving span
                        // [7,8) and remaining text ")". Then no match is found, so the "3" in "13"
                        // is colored too.
                        do {
                            matchIndex = text.indexOf(keyword)
                            if (matchIndex >= 0) {
                                val endIndex = keyword.length + matchIndex
                                val colorSpan = ForegroundColorSpan(
                                    ContextCompat.getColor(
                                        activity,
                                        R.color.google_red
                                    )
                                )
                                val start = offset + matchIndex
                                offset += endIndex
                                result.setSpan(
                                    colorSpan,
                                    start,
                                    offset,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                text = text.substring(endIndex)
                            }
                        } while (matchIndex >= 0 && text.isNotEmpty())
                    }
                    binding!!.loadingView.setTips(result)
                    if (!binding!!.loadingView.isShowing()) {
                        binding!!.loadingView.animateShow(true)
                    }
                    LogUtils.log("BackupRefreshEvent==" + event.current)
                }
            } else if (state == 4 && binding!!.loadingView.isShowing()) {
                binding!!.loadingView.animateShow(false)
            }
        } else {
            binding!!.loadingView.setTips(getString(R.string.credit_movie))
            if (!binding!!.loadingView.isShowing()) {
                binding!!.loadingView.animateShow(true)
            }
        }
    }

    /**
     * An inner class, so it reads folders, selectedIds and both mode flags from the fragment
     * directly, and it must be notified after any of them changes. Type 1 rows are folders and the
     * add-folder cell; type 2 is the footer.
     */
    inner class FolderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, FastScrollRecyclerView.ItemHeightProvider {
        /**
         * The single folder chosen in pick-target mode; -1 means none.
         */
        var selectedPosition: Int = -1
        var selectedFolderId: Long = -1L

        /** The list fragment this adapter belongs to (read by RefreshListRunnable). */
        val fragment: PrivateListFragment get() = this@PrivateListFragment

        /**
         * Selects or deselects the folder at position, as a tap on its row does while selecting,
         * and updates the selection bar.
         */
        fun toggleSelection(position: Int) {
            val lock = folders?.getOrNull(position) ?: return
            if (!selectedIds.remove(lock.folderId)) {
                selectedIds.add(lock.folderId)
            }
            updatePinButtons()
            if (selectedIds.isEmpty()) {
                bottomPanel?.visibility = View.GONE
            } else if (bottomPanel?.visibility != View.VISIBLE) {
                showBottomPanel()
            }
            actionBar?.setTitle(getString(R.string.n_selected, selectedIds.size.toString()))
            if (selectionCountText != null) {
                updateSelectionCount()
            }
            notifyItemChanged(position)
        }
        var footCellHeight: Int = 0
        var itemCellHeight: Int = 0
        val itemMargin: Int =
            resources.getDimensionPixelSize(R.dimen.dp_8)

        /**
         * The footer height is fixed at 80 dp. A folder row's height is taken from the first
         * holder asked, plus the 8 dp margin, and cached. Any exception, such as a null holder,
         * returns 0 and caches nothing.
         */
        override fun getItemHeight(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?, viewType: Int): Int {
            return try {
                if (viewType == 2) {
                    if (footCellHeight == 0) {
                        footCellHeight =
                            DensityUtils.dpToPx(
                                App.getAppContext(),
                                80f
                            )
                    }
                    footCellHeight
                } else {
                    if (itemCellHeight == 0) {
                        itemCellHeight = viewHolder!!.itemView.measuredHeight + itemMargin
                    }
                    itemCellHeight
                }
            } catch (e: Exception) {
                0
            }
        }

        /**
         * A non-empty list gives size + 2 (the add-folder cell and the footer) outside
         * multi-select, and only the folders during it. For example, 4 folders give 6 or 4. An
         * empty list in pick-target mode gives 1 and sets folders to an empty list, so later
         * folders!! reads succeed. Otherwise the count is 0.
         */
        override fun getItemCount(): Int {
            return if (folders != null && !folders!!.isEmpty()) {
                if (selectionMode) folders!!.size else folders!!.size + 2
            } else if (isSelectionMode) {
                if (folders == null) {
                    folders =
                        ArrayList()
                }
                1
            } else {
                0
            }
        }

        /**
         * The last position is the footer outside multi-select. With the single item of an empty
         * pick-target list, position 0 is therefore type 2.
         */
        override fun getItemViewType(position: Int): Int {
            return if (!selectionMode && position == itemCount - 1) 2 else 1
        }

        /**
         * Positions below folders.size bind folders, position folders.size binds the add-folder
         * cell, and the footer binds nothing. Every non-footer row gets a new click listener.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            if (viewHolder is FooterViewHolder) {
                return
            }
            val holder = viewHolder as PhotoViewHolder
            if (position < folders!!.size) {
                val lock = folders!![position]
                if (!TextUtils.isEmpty(lock.coverPath)) {
                    holder.cardView.setCardBackgroundColor(
                        ContextCompat.getColor(
                            App.getAppContext(),
                            R.color.colorBackground
                        )
                    )
                    // The first media item's type picks the lock icon (type 4) and the error
                    // image; -1 means there are no items.
                    val displayType =
                        if (!CollectionUtils.isEmpty(lock.mediaItems)) lock.mediaItems!![0].mediaType else -1
                    if (displayType == 4) {
                        holder.lockIcon.visibility = View.VISIBLE
                    } else {
                        holder.lockIcon.visibility = View.GONE
                    }
                    val fragment: Fragment = this@PrivateListFragment
                    val thumbnailPath = lock.coverPath
                    val targetImageView = holder.thumbnail
                    val errorImage = if (displayType != -1) {
                        if (displayType != 2) {
                            R.drawable.private_photo
                        } else {
                            R.drawable.vector_placeholder_new_contact
                        }
                    } else {
                        R.drawable.vector_placeholder_new_vector
                    }
                    // The cover is loaded as RGB_565, keyed by PathUtils.signatureOf(path), with a
                    // placeholder shown while loading.
                    Glide.with(fragment)
                        .load(thumbnailPath)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .signature(PathUtils.signatureOf(thumbnailPath))
                        .placeholder(R.drawable.vector_placeholder_new_vector)
                        .error(errorImage)
                        .centerCrop()
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .into(targetImageView)
                } else {
                    holder.lockIcon.visibility = View.GONE
                    holder.cardView.setCardBackgroundColor(
                        ContextCompat.getColor(
                            App.getAppContext(),
                            R.color.colorBackground
                        )
                    )
                    val fragment: Fragment = this@PrivateListFragment
                    val targetImageView = holder.thumbnail
                    val requestManager = Glide.with(fragment)
                    val defaultCover: Int = R.drawable.private_folder_for_default
                    val requestBuilder = requestManager.`as`(Drawable::class.java)
                    requestBuilder.load(defaultCover)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .centerCrop()
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .placeholder(R.drawable.private_folder_for_default)
                        .into(targetImageView)
                }
                // A pinned folder shows the badge in place of the lock icon.
                if (PinnedFolders.getStringSet(ConfigHelper.getPreferences(App.getAppContext()), "pinned_folders")
                        .contains("private_" + lock.folderId)
                ) {
                    holder.badgeView.visibility = View.VISIBLE
                    holder.lockIcon.visibility = View.GONE
                } else {
                    holder.badgeView.visibility = View.GONE
                }
                if (holder.container != null) {
                    // The recovery highlight shows only when highlighting is on, the folder is in
                    // highlightIds, and neither selection mode is active.
                    val isHighlightFolder = highlightEnabled &&
                            highlightIds.contains(lock.folderId) &&
                            !selectionMode &&
                            !isSelectionMode
                    holder.container.visibility = if (isHighlightFolder) View.VISIBLE else View.GONE
                }
                if (selectionMode) {
                    holder.selectionOverlay.visibility = View.VISIBLE
                    holder.selectionOverlay.isSelected = selectedIds.contains(lock.folderId)
                } else {
                    holder.selectionOverlay.visibility = View.GONE
                }
                holder.itemView.tag = lock
                holder.subtitle.visibility = View.VISIBLE
                holder.title.text = lock.path
                holder.subtitle.text = lock.mediaCount.toString()
                // Pick-target mode overrides the overlay so only the one chosen folder shows as
                // selected.
                if (isSelectionMode) {
                    holder.selectionOverlay.visibility = View.VISIBLE
                    holder.selectionOverlay.isSelected = selectedFolderId == lock.folderId
                }
                holder.itemView.setOnLongClickListener(
                    ItemLongClickListener(
                        this,
                        position
                    )
                )
                // A drag from this row starts a drag selection at its position, but only in either
                // selection mode.
                val swipeTouchListener = SwipeTouchListener<LockSnapshot>(lock)
                swipeTouchListener.callback =
                    object : ItemTouchCallback<LockSnapshot> {
                        override fun onDragStart(item: LockSnapshot) {
                            if (selectionMode || isSelectionMode) {
                                dragListener!!.startDragSelection(position)
                            }
                        }
                    }
                holder.itemView.setOnTouchListener(swipeTouchListener)
            } else if (position == folders!!.size) {
                // Any earlier Glide request on a recycled view is cleared, so a folder cover can't
                // load into the add-folder cell. The ImageView tag marks this cell for the click
                // handler.
                try {
                    if (isAdded && context != null) {
                        val fragment: Fragment = this@PrivateListFragment
                        val requestManager = Glide.with(fragment)
                        val targetImageView = holder.thumbnail
                        requestManager.clear(targetImageView)
                    }
                } catch (ignored: Exception) {
                }
                holder.cardView.setCardBackgroundColor(
                    ContextCompat.getColor(
                        App.getAppContext(),
                        R.color.colorBackground
                    )
                )
                holder.thumbnail.setImageResource(R.drawable.vector_placeholder_folder)
                holder.title.setText(R.string.add_folder)
                holder.subtitle.visibility = View.INVISIBLE
                holder.itemView.tag = holder.thumbnail
                holder.selectionOverlay.visibility = View.GONE
                holder.badgeView.visibility = View.GONE
                holder.lockIcon.visibility = View.GONE
                val highlightView = holder.container
                if (highlightView != null) {
                    highlightView.visibility = View.GONE
                }
            }
            // While the loading view shows, or the backup state is 1 or 2, a click only shows the
            // loading toast. After that, the row's tag decides the action: a LockSnapshot is a
            // folder, and an ImageView is the add-folder cell.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val adapter = this@FolderAdapter
                    val fragment = this@PrivateListFragment
                    if (fragment.loadingView!!.isShowing()) {
                        ToastUtils.showToastRes(
                            fragment.context,
                            R.string.video_is_loading,
                            false
                        )
                        return
                    }
                    val state = BackupRefreshEvent.state
                    if (state == 1 || state == 2) {
                        ToastUtils.showToastRes(
                            fragment.context,
                            R.string.video_is_loading,
                            false
                        )
                        return
                    }
                    if (!fragment.isAlive()) return
                    val tag = view.tag
                    if (tag is LockSnapshot) {
                        // Tapping a folder toggles its id; the bottom panel hides when the
                        // selection empties and opens when the first id is added. The select-all
                        // icon switches once the selection reaches the folder count. For example,
                        // 5 of 5 shows unselect-all.
                        if (fragment.selectionMode) {
                            val selectedIds = fragment.selectedIds
                            if (selectedIds.contains(tag.folderId)) {
                                selectedIds.remove(tag.folderId)
                                fragment.updatePinButtons()
                                if (selectedIds.isEmpty() &&
                                    fragment.bottomPanel!!.visibility != View.GONE
                                ) {
                                    fragment.bottomPanel!!.visibility = View.GONE
                                }
                            } else {
                                selectedIds.add(tag.folderId)
                                fragment.updatePinButtons()
                                if (fragment.bottomPanel!!.visibility != View.VISIBLE) {
                                    fragment.showBottomPanel()
                                }
                            }
                            val actionBar = fragment.actionBar
                            if (actionBar != null) {
                                actionBar.setTitle(
                                    fragment.getString(
                                        R.string.n_selected,
                                        selectedIds.size.toString()
                                    )
                                )
                            }
                            if (fragment.selectionCountText != null) {
                                fragment.updateSelectionCount()
                            }
                            val totalCount =
                                if (fragment.folders != null && !fragment.folders!!.isEmpty()) {
                                    fragment.folders!!.size
                                } else {
                                    0
                                }
                            val isAllSelected = selectedIds.size >= totalCount
                            val selectAllView = fragment.selectAllView
                            if (selectAllView != null) {
                                if (isAllSelected) {
                                    selectAllView.setCompoundDrawablesWithIntrinsicBounds(
                                        ResourcesCompat.getDrawable(
                                            selectAllView.context.resources,
                                            R.drawable.ic_unselect_all_vector,
                                            null
                                        ), null, null, null
                                    )
                                } else {
                                    val context = selectAllView.context
                                    isUsingNightMode(context)
                                    selectAllView.setCompoundDrawablesWithIntrinsicBounds(
                                        ResourcesCompat.getDrawable(
                                            selectAllView.context.resources,
                                            R.drawable.ic_select_all_vector,
                                            null
                                        ), null, null, null
                                    )
                                }
                            }
                            fragment.recyclerView!!.post(RefreshListRunnable(adapter))
                        } else if (fragment.isSelectionMode) {
                            val oldPos = adapter.selectedPosition
                            adapter.selectedPosition = fragment.folders!!.indexOf(tag)
                            val newPos = adapter.selectedPosition
                            adapter.selectedFolderId = tag.folderId
                            if (oldPos == newPos) {
                                adapter.selectedPosition = -1
                                adapter.selectedFolderId = -1L
                                fragment.headerText!!.setTextColor(
                                    view.context.resources.getColor(
                                        R.color.favorite_photos_list
                                    )
                                )
                            } else {
                                fragment.headerText!!.setTextColor(
                                    view.context.resources.getColor(
                                        R.color.colorPrimary
                                    )
                                )
                                adapter.notifyItemChanged(adapter.selectedPosition)
                            }
                            adapter.notifyItemChanged(oldPos)
                        }
                        // Outside both selection modes, a folder tap opens its media list.
                        if (!fragment.selectionMode && !fragment.isSelectionMode) {
                            fragment.toVideoList(tag)
                        }
                    } else if (tag is CheckBox) {
                        tag.isChecked = !tag.isChecked
                    } else if (tag is ImageView) {
                        AppHolder.app
                        AppHelpers.sendEvent(
                            AppHolder.app,
                            "private_home",
                            "action",
                            "private_add_click"
                        )
                        AppHolder.app
                        PrivateFolderManager.showRenameDialogSafely(
                            fragment.requireActivity(), null,
                            R.string.new_folder, false, fragment.folders,
                            PrivateListAddCallback(fragment)
                        )
                    }
                }
            })
        }

        /**
         * Only buttons whose tag is a Long folder id change selectedIds; any other tag is ignored.
         */
        override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
            if (compoundButton.tag is Long) {
                val folderId = compoundButton.tag as Long
                if (isChecked) {
                    selectedIds.add(folderId)
                } else {
                    selectedIds.remove(folderId)
                }
            }
        }

        /**
         * Type 1 inflates a folder cell, and its holder gets the isSelectionMode value at
         * creation. Type 2 inflates the footer. Any other type reaches the !! with null and throws
         * a NullPointerException.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                1 -> {
                    val layout =
                        LayoutInflater.from(viewGroup.context).inflate(R.layout.item_folder, viewGroup, false)
                    PhotoViewHolder(layout, isSelectionMode)
                }

                2 -> {
                    val footer =
                        LayoutInflater.from(viewGroup.context).inflate(R.layout.footer_layout, viewGroup, false)
                    FooterViewHolder(footer)
                }

                else -> null
            }!!
        }

        override fun onClick(view: View) {
        }
    }
}
