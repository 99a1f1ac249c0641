/*
 * Runs a three-page media picker that imports chosen files into a private vault folder. initViews
 * reads the folder arguments and asks the shared activity view model for pick data. setupViews
 * wires the pager and tab clicks. Selection lives on each WrapperFile in allItems and is refreshed
 * by notifyItemChanged, by onPickResult after the detail preview, or read by collectSelectedFiles.
 * A lockRequest from the view model starts applySelection, which queues a LockMediaTask2 and then
 * drives a progress dialog, result reporting and back-stack pops through a listener.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import analytics.Analytics
import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import saf.awaitResult
import gallery.hidepictures.photovault.lockgallery.App
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperFile
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPickerFileBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSummary
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediaRepository
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockMediaTask2
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PickerResultViewModel
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import app.util3.ActivityStack
import app.actions.HeaderClickListener4
import logging.Logger2
import app.gallery.model.FolderItem
import np.NPFog
import prefs.PreferenceStore
import app.dispatch.DebugAdFragment as DelayedSizeTask
import app.dispatch.IndexedSupplier
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig as SdCardHelper
import tracking.GaLogger
import app.intent.PathUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.otgPath
import app.intent.ViewUtils
import app.dispatch6.ClickDispatcher2
import extensions.config

class PickerFileFragment : BaseFragment<FragmentPickerFileBinding>(), PrivateFolderActivity.FolderFragmentCallback {
    /**
     * Every position returns the same page instance from the lazily built fragments array, and the
     * page count is that array's size.
     */
    inner class PickerPagerAdapter(fragment: PickerFileFragment) :
        FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {
        override fun getItemCount(): Int {
            return this@PickerFileFragment.fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return this@PickerFileFragment.fragments[position]
        }
    }

    companion object {
        /**
         * Shared by every instance of this fragment. It is overwritten from the "folder_num"
         * argument in initViews and passed on in onLockSet, plus one for a new folder.
         */
        var folderNum: Int = 0
    }

    /**
     * While this is false, setCurrentTab only records the tab and leaves the pager and confirm
     * button alone.
     */
    var isDataLoaded: Boolean = false
    var progressDialog: ProgressDialog2? = null
    /**
     * Holds the controller of the running import. Each result callback that ends the run drops it
     * again.
     */
    var lockController: LockController? = null
    var folderInfo: LockSnapshot? = null
    var isNewFolder: Boolean = false
    var isSelectionActive: Boolean = false
    var selectedFiles: Set<MediumParcel>? = null
    /**
     * getCurrentList maps these indices to tabOneItems and tabTwoItems; 0 and any other value fall
     * back to allItems.
     */
    val tabIndexOne = 1
    val tabIndexTwo = 2
    /**
     * The property setter would otherwise compile to setCurrentTab(int) and clash with the
     * setCurrentTab function below, so the setter is renamed.
     */
    @set:JvmName("setCurrentTabValue")
    var currentTab = 0
    /**
     * Scoped to the host activity, so the pick data, lock requests and results are shared with the
     * activity and its other fragments.
     */
    val viewModel: PickerResultViewModel by activityViewModels()
    var allItems: List<Any> = emptyList()
    var tabOneItems: List<Any> = emptyList()
    var tabTwoItems: List<Any> = emptyList()
    /**
     * The pages are built on first access and then reused by the pager adapter for every position.
     */
    // IndexedSupplier kind 13 builds the three picker pages (all Page.PRIVATE_PICKER).
    val fragments: Array<ContentFragment> by lazy { IndexedSupplier(13).invoke() as Array<ContentFragment> }

    /**
     * Returns true when no file lies on the SD card or OTG storage, otherwise asks for SAF access
     * to the first such file.
     */
    internal suspend fun checkAndRequestSAFPermission(list: List<MediumParcel>): Boolean {
        // Prefixes that are empty are skipped, because every path starts with an empty string.
        // Only the first file on either storage triggers a request, and its result stands for the
        // whole list.
        val sdCardPath = SdCardHelper.getInstance(requireContext()).sdCardPath
        val otgPath = requireContext().otgPath()
        val medium = list.firstOrNull {
            (!TextUtils.isEmpty(sdCardPath) && it.originalPath.startsWith(sdCardPath)) ||
                (!TextUtils.isEmpty(otgPath) && it.originalPath.startsWith(otgPath))
        } ?: return true
        // A host that cannot run the request counts as access not granted.
        if (requireActivity() !is BaseSimpleActivity) {
            Log.e("PickerFileFragment", "checkAndRequestSAFPermission activity is not BaseSimpleActivity")
            return false
        }
        return (requireActivity() as BaseSimpleActivity).awaitResult(medium.originalPath)
    }

    fun setCurrentTab(position: Int) {
        // Choosing the current tab again does nothing. For example, from tab 0 choosing 2 with
        // data loaded moves the pager to page 2 and shows the confirm button only if tabTwoItems
        // is not empty. currentTab is assigned first because getCurrentList reads it.
        if (position != currentTab) {
            currentTab = position
            if (isDataLoaded) {
                val items = getCurrentList()
                binding.pager.setCurrentItem(position)
                ViewUtils.setVisible(binding.tvConfirm, items.isNotEmpty())
            }
        }
    }

    /**
     * Evaluated again on every access, so it is only usable while the fragment has a view.
     */
    val binding get() = requireViewBinding() as FragmentPickerFileBinding

    fun clearSelection2() {
        isSelectionActive = false
        selectedFiles = null
    }

    fun applySelection(
        files: List<MediumParcel>,
        folderInfo: LockSnapshot,
        isMoveFile: Boolean,
    ) {
        // A new controller is made for each request and replaces any earlier reference.
        val controller = LockController(folderInfo.folderId)
        lockController = controller
        controller.targetFolder = folderInfo.path
        // The controller's PendingLockCallback forwards to this listener: onPendingPath (a file the
        // run could not move), onPath (the run failed, with its message), onLockSet (the result),
        // onDone (the run starts) and onProgress.
        val listener = object : LockController.LockCallback {
            override fun onPendingPath(failedPath: String?) {
                if (!isStateSafe()) return
                progressDialog?.dismissSafely()
                // The controller sends nothing after a pending path, so dropping it ends the run here.
                lockController = null
            }

            override fun onPath(message: String?) {
                // Unlike onPendingPath, this drops the controller before the state check, so the
                // reference is released even when the fragment can no longer show UI.
                this@PickerFileFragment.lockController = null
                if (!isStateSafe()) return
                progressDialog?.dismissSafely()
                // For this one fixed permission-failure text, the dialog is closed and the
                // fragment stays open with no further message.
                if (message == "权限获取失败") return
                // A message gets an alert whose button pops the fragment. A null message gets a
                // toast and a direct pop, skipped once the state is saved, because popping after
                // that is not allowed.
                if (message != null) {
                    AlertDialog.Builder(activity!!, 2131952004)
                        .setTitle(getString(2131886762))
                        .setMessage(message)
                        .setPositiveButton(2131887085, PopBackStackClickListener(this@PickerFileFragment))
                        .show()
                } else {
                    ToastUtils.showToastIfAttached(2131886762, activity)
                    if (activity != null && !activity!!.supportFragmentManager.isStateSaved) {
                        activity!!.supportFragmentManager.popBackStack()
                    }
                }
            }

            // The preference, analytics and log calls run before the isStateSafe check, so they
            // are recorded even if the fragment can no longer update its UI.
            override fun onLockSet(successPathSet: Set<String>, total: Int, failCount: Int, source: String?) {
                val currentActivity = activity
                PreferenceStore.put(true, "config_private_import_file")
                if (currentActivity is PrivateFolderActivity) {
                    // The stored flag makes this event fire only for the first import reached from
                    // a notification. Mode 1 gives the suffix 1 and any other mode gives 3, so
                    // notificationMode 2 sends notice_vault_convert_3.
                    if (currentActivity.fromNotification && !MediaDatabase.getInstance(currentActivity).prefs.getBoolean("has_notice_vault_convert_tracked", false)) {
                        MediaDatabase.getInstance(currentActivity).prefs.edit().putBoolean("has_notice_vault_convert_tracked", true).apply()
                        val entrance = currentActivity.notificationMode
                        val trackerEvent = "notice_vault_convert_${if (entrance != 1) 3 else entrance}"
                        Analytics.sendEvent(App.getAppContext(), "notice_vault", "action", trackerEvent)
                        GaLogger.log("SendGA: notice_vault -> $trackerEvent")
                    }
                }
                Analytics.sendEvent(App.getAppContext(), "private_home", "action", "private_photo_import")
                GaLogger.log("SendGA: private_home -> private_photo_import")
                Logger2.log(context, "PickerFragment-->导入文件失败数: $failCount")

                if (activity != null) {
                    // The vault's "file chooser open" flag lives on App (set by ImportClickListener,
                    // cleared here and by ImportPathsCallback once the picked files are handled).
                    if (App.isPickingFiles) {
                        App.isPickingFiles = false
                    }
                }
                this@PickerFileFragment.lockController = null
                if (!isStateSafe()) return
                progressDialog?.dismissSafely()
                // With total 10 and failCount 2, the first string gets both numbers. With
                // failCount 0, the second gets the total only. A non-null source is appended after
                // a space.
                val resultStr = if (failCount > 0) {
                    getString(2131886864, total, failCount)
                } else {
                    getString(2131886863, total)
                }
                val fullMsg = if (source != null) "$resultStr $source" else resultStr
                // The summary goes through the shared view model so that another screen of the
                // activity can show it after this fragment pops.
                viewModel.pathsLiveData.value = fullMsg
                if (activity != null) {
                    if (!activity!!.supportFragmentManager.isStateSaved) {
                        activity!!.supportFragmentManager.popBackStack()
                    }
                }
                // A move stops after the pop. An import also flags the pick as finished and opens
                // the folder, for example with folderNum 3 and a new folder, count 4.
                if (!isMoveFile) {
                    viewModel.pickFinished.value = true
                    PrivateFolderActivity.showFolderFiles(
                        this@PickerFileFragment,
                        folderInfo,
                        folderNum + (if (isNewFolder) 1 else 0)
                    )
                }
                // The lock guide is flagged only if it has neither been shown nor turned off,
                // as the twin zl/LockResultListener does.
                if (activity != null && !activity!!.config.isLockGuideShown() && !activity!!.config.isLockGuideDisabled()) {
                    activity!!.config.setShowLockGuide(true)
                }
            }

            override fun onDone() {
                if (!isStateSafe()) return
                // Created here and not in the constructor of the run, so each run gets a fresh
                // dialog starting at 0 of files.size.
                progressDialog = ProgressDialog2(activity!!, 2131886764, true)
                progressDialog!!.updateProgress(0, files.size)
            }

            override fun onProgress(i: Int, i2: Int) {
                if (!isStateSafe()) return
                progressDialog?.updateProgress(i, i2)
            }
        }
        // The task later receives controller.callbacks rather than this listener directly, so the
        // listener must be set before callbacks is read below.
        controller.lockService = listener
        controller.pendingMedia = files
        // Called before the task is queued, so the dialog exists before any progress or result
        // arrives from the worker.
        listener.onDone()
        val folderPath = controller.targetFolder
        val lockFiles = controller.pendingMedia
        val callback = controller.callbacks
        if (lockFiles != null && lockFiles.isNotEmpty()) {
            // Queued on the vault's single worker thread, stamped and sized as LockTask does.
            MediaRepository.threadPool.execute(
                LockMediaTask2(SystemClock.elapsedRealtime(), lockFiles.size, folderPath, lockFiles, callback.excludedPaths, controller.folderId, callback)
            )
        } else {
            // An empty file list still goes through onLockSet with zero counts. The fragment pops
            // itself and reports a result instead of leaving the dialog open with no task running.
            callback.onLockSet(emptySet<String>(), 0, 0, null)
        }
    }

    override fun createViewBinding(inflater: ViewGroup?): FragmentPickerFileBinding {
        // Inflated without attaching, since the base fragment places the root view itself.
        return FragmentPickerFileBinding.inflate(
            layoutInflater, inflater, false
        )
    }

    /**
     * This hook and the other empty overrides below do nothing here. Selection state is cleared
     * only by clearSelection2.
     */
    override fun reload() {
    }

    override fun clearSelection() {
    }

    override fun notifyItemChanged(position: Int, payloads: List<Any>) {
        // Position and payloads are ignored; the count is taken again over allItems. With three
        // rows ticked, the title highlights "3" and the confirm text takes the colour for a
        // non-empty selection.
        val selectedCount = allItems.count { it is WrapperFile && it.selected }
        val title = resources.getString(NPFog.d(2126241010))
        val builder = PathUtils.highlight(resources.getColor(NPFog.d(2125453483)), title, selectedCount.toString())
        callbacks?.supportActionBar?.title = builder
        if (selectedCount == 0) {
            binding.tvConfirm.setTextColor(resources.getColor(NPFog.d(2125454560)))
        } else {
            binding.tvConfirm.setTextColor(resources.getColor(NPFog.d(2125454572)))
        }
        // The index moves on for every page, so only pages other than the visible one are redrawn.
        // onPickResult redraws the visible page itself.
        var index = 0
        for (fragment in fragments) {
            if (index++ != currentTab) {
                // setSelectionMode(true) keeps the marks and redraws every row (ASSUMED the same
                // as the picker's refreshSelection).
                fragment.mediaAdapter?.setSelectionMode(true)
            }
        }
    }

    override fun resetView() {
    }

    override fun initViews() {
        // Registered against the fragment's lifecycle before getPickData is called below, so the
        // loaded data reaches this observer.
        viewModel.pickData.observe(this, Observer { FragmentLambdaHandler(0, this).invoke(it) })
        if (arguments != null) {
            folderNum = requireArguments().getInt("folder_num")
        }
        // When this parcel is absent, folderInfo stays null, and onBackPressed then skips posting
        // the folder id.
        val args = requireArguments().getParcelable<LockSummary?>("om85K6fI")
        folderInfo = args?.let { folderArgs ->
            LockSnapshot().apply {
                // LockSummary carries the folder id as createdTime and its path as name.
                folderId = folderArgs.createdTime
                path = folderArgs.name
                label = folderArgs.name
                // LockSummary carries no cover; its type is the folder's media count (see its constructor).
                mediaCount = folderArgs.type
            }
        }
        isNewFolder = requireArguments().getBoolean("IS_NEW_FOLDER", false)
        viewModel.getPickData(requireContext())
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        val title = resources.getString(NPFog.d(2126241010))
        val builder = PathUtils.highlight(resources.getColor(NPFog.d(2125453483)), title, "0")
        callbacks?.supportActionBar?.title = builder
        binding.tvConfirm.setTextColor(resources.getColor(NPFog.d(2125454560)))
        // A page limit of 2 keeps all three pages alive. With swiping off, the tab listeners are
        // the only way to change pages.
        binding.pager.adapter = PickerPagerAdapter(this)
        binding.pager.currentItem = 0
        binding.pager.offscreenPageLimit = 2
        binding.pager.isUserInputEnabled = false
        ViewUtils.hide(binding.topBar)
        // ClickDispatcher2 kind 22 is the "all" tab: its marker shows and tab 0 opens.
        binding.tabAll.setOnClickListener(ClickDispatcher2(this, 22))
        binding.tabImage.setOnClickListener(PickerFileClickListener(this))
        binding.tabVideo.setOnClickListener(HeaderClickListener4(this, 9))
        binding.tvConfirm.setOnClickListener(PickerFileSubmitListener(this))
    }

    override fun showPreventTips() {
    }

    override fun refresh() {
    }

    /**
     * The host sees this fragment as current only while it is resumed. onResume sets it again.
     */
    override fun onPause() {
        super.onPause()
        if (activity is PrivateFolderActivity) {
            (activity as PrivateFolderActivity).currentFragment = null
        }
    }

    override fun getRootView(): View? {
        return null
    }

    override fun getData() {
    }

    override fun onResume() {
        super.onResume()
        if (activity is PrivateFolderActivity) {
            (activity as PrivateFolderActivity).currentFragment = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host forwards activity results through resultLiveData; the preview's pick comes back there.
        viewModel.resultLiveData.observe(this, Observer { onPickResult(it) })
        // The request carries the files, the target folder and whether this is a move.
        viewModel.lockRequest.observe(this) { applySelection(it.first, it.second, it.third) }
    }

    /**
     * Applies the ticks made in the detail preview (opened by [canSelectMedium]) to every tab: a row
     * is selected exactly when its path came back in the result, then the title and pages refresh.
     */
    fun onPickResult(result: ActivityResultData) {
        // Only an OK result for the selection request is applied; anything else leaves the ticks
        // unchanged.
        if (result.requestCode != ViewPagerActivity.REQUEST_SELECT || result.resultCode != Activity.RESULT_OK) return
        val paths = result.data?.getStringArrayListExtra(ViewPagerActivity.EXTRA_SELECTED_PATHS) ?: return
        val chosen = paths.toHashSet()
        // Every row is reset, not just the returned ones. With paths {a, c} and rows a, b, c, rows
        // a and c end up selected and b is cleared.
        allItems.filterIsInstance<WrapperFile>().forEach { it.selected = it.medium.path in chosen }
        // Without a view, the selection is still stored on the rows but nothing is redrawn.
        if (view == null) return
        notifyItemChanged(0, emptyList())
        fragments.getOrNull(currentTab)?.mediaAdapter?.setSelectionMode(true)
    }

    override fun onBackPressed(): Boolean {
        if (activity == null) return false
        // For a newly created folder, its id is posted so that an observer of pickedMedia can
        // react to leaving without an import. The fragment then pops and reports the press as
        // handled.
        if (isNewFolder && folderInfo != null) {
            viewModel.pickedMedia.value = folderInfo!!.folderId
            Logger2.log("onBackPressed isNewFolder=" + isNewFolder + ", folderID=" + folderInfo?.folderId.toString())
        }
        if (activity != null) {
            activity!!.supportFragmentManager.popBackStack()
        }
        return true
    }

    override fun onSelectionChanged2() {
    }

    fun getCurrentList(): List<Any> {
        return when (currentTab) {
            0 -> allItems
            tabIndexOne -> tabOneItems
            tabIndexTwo -> tabTwoItems
            else -> allItems
        }
    }

    /**
     * An empty selection yields null rather than an empty set. Files are converted with
     * MediumParcel, and duplicates collapse in the set.
     */
    fun collectSelectedFiles(): Set<MediumParcel>? {
        // Reads allItems, so ticks from every tab count, whatever tab is shown.
        val selected = allItems.filter { it is WrapperFile && it.selected }
        if (selected.isEmpty()) {
            return null
        }
        return selected.map {
            MediumParcel(
                (it as WrapperFile).medium
            )
        }.toSet()
    }

    override fun canSelectMedium(medium: Medium): Boolean {
        // Returns false and opens nothing if the host activity is no longer alive.
        if (!ActivityStack.isAlive(callbacks)) return false
        val items = getCurrentList()
        val path = medium.path
        // The preview pages through the current tab's media, but it receives the selected paths
        // from all tabs, so ticks made elsewhere stay set when the result comes back.
        val mediaList = items.filterIsInstance<WrapperFile>().map { it.medium }
        val selectedPaths = allItems.filterIsInstance<WrapperFile>().filter { it.selected }.map {
            it.medium.path
        }
        ViewPagerActivity.startForSelection(
            callbacks!!, path, false, true,
            mediaList, selectedPaths
        )
        return true
    }

    /**
     * Bulk selection is not handled here, and touches are never intercepted.
     */
    override fun selectItems(items: ArrayList<*>, isExternal: Boolean): Boolean {
        return false
    }

    override fun interceptTouch(ev: MotionEvent): Boolean {
        return false
    }

    override fun getListAdapter(): MediaListParams {
        return MediaListParams()
    }

    override fun setOnCountChangedListener(listener: (Int) -> Unit) {
        // The listener is handed to a task posted on the confirm view's queue, so it runs later on
        // the main thread, not during this call.
        binding.tvConfirm.post(DelayedSizeTask(14, listener, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the selection state with the fragment, so it does not carry over to a later
        // instance.
        clearSelection2()
    }

    /**
     * Folder rows can never be selected in this picker.
     */
    override fun isDirSelectable(medium: FolderItem): Boolean {
        return false
    }

}
