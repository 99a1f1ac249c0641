/*
 * Shows a three-page picker (all media, images, videos) from which the user selects media and
 * locks it into a chosen private folder. initViews reads the target folder from the arguments, and
 * loadPickerData derives the image and video lists from allItems, then builds one
 * PagingWindowController per page through makeWindow, which wires the matching child fragment to
 * the shared pagedModels. setupViews binds the ViewPager and buttons; selection changes come back
 * through notifyItemsChanged, which updates the selected count and refreshes the other pages. The
 * lock action runs lockPicked, getSelectedFiles, the SAF check and prepareFolderCopy in that
 * order, and onDestroyView clears the lists and windows so a new view rebuilds them.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import androidx.viewpager2.adapter.FragmentStateAdapter as BaseFragmentPagerAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagedMediaModels
import gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagingWindowController
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPickerFileBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.Marker
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.activities.ActivityCallbacks
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.activities.PrivateMediaListActivity
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSummary
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import guards.isActivityAlive
import kotlinx.coroutines.launch
import app.gallery.model.FolderItem
import app.settings.PinnedFolders
import app.intent.PathUtils
import utils.awaitResult
import utils.getExtSdPath
import utils.beVisibleIf
import utils.beVisible

/**
 * Acts as the host activity's Marker or presenter: onResume registers this instance and onDetach
 * clears it.
 */
class PickerFileFragment : BaseFragment<FragmentPickerFileBinding>(),
    Marker, ActivityCallbacks {
    /**
     * Built from the LockSummary argument; while null, lockPicked returns at once and
     * onBackPressed reports no folder id.
     */
    private var selectedFolder: LockSnapshot? = null

    /**
     * Read from the IS_NEW_FOLDER argument; when true, onBackPressed reports the folder id to the
     * shared view model before leaving.
     */
    private var isNewFolder = false

    /**
     * Blocks a second lockPicked run; it is cleared by resetLoadState, which lockPicked calls only
     * when nothing is selected or access is refused.
     */
    var loading = false
    var selectedFiles: Set<MediumParcel>? = null
    /**
     * Set by the loadPickerData coroutine once the windows exist; selectTab moves the pager only
     * while it is true.
     */
    private var viewsReady = false

    /**
     * One controller per page; allWindow being null tells loadPickerData that the windows still
     * have to be built.
     */
    var imageWindow: PagingWindowController? = null
    var videoWindow: PagingWindowController? = null
    var allWindow: PagingWindowController? = null

    private var pendingReset = false

    /**
     * NONE mode skips locking; the shown uses run from lifecycle callbacks or lifecycleScope
     * coroutines, which run on the main thread.
     */
    private val selectionLazy = lazy(LazyThreadSafetyMode.NONE) { LockFilesManager(this) }

    /**
     * These values double as ViewPager positions and indexes into fragments: 0 all, 1 images, 2
     * videos.
     */
    private val TAB_IMAGE = 1
    private val TAB_VIDEO = 2

    var currentTab = 0

    private val resultViewModel: PickerResultViewModel by activityViewModels()

    /**
     * Flat lists of section headers followed by their media; imageItems and videoItems are rebuilt
     * from allItems by filterMedia.
     */
    var allItems = emptyList<Any>()
    var imageItems = emptyList<Any>()
    var videoItems = emptyList<Any>()

    /**
     * Shared by all three windows, so all pages read and update one media model.
     */
    val pagedModels by lazy { PagedMediaModels(this) }

    // 把 fragments 的创建延迟到首次访问时
    val fragments: Array<ContentFragment> by lazy {
        arrayOf(
            AllFileFragment(),
            ImageFileFragment(),
            FileVideoFragment()
        )
    }

    companion object {
        /**
         * Kept in the companion, so the value from the folder_num argument is shared by every
         * instance.
         */
        var folderNum = 0

    }

    /**
     * Returns true at once when no file's originalPath lies under the SD card or OTG root;
     * otherwise it asks for access to the first such path and returns the result. For example,
     * with an SD root of /storage/X, a file at /storage/X/DCIM/a.jpg triggers the request.
     */
    private suspend fun checkAndRequestSAFPermission(
        files: List<MediumParcel>
    ): Boolean {
        val sdCardPath = PinnedFolders.getInstance(requireContext()).sdCardPath
        val otgPath = getExtSdPath(requireContext())


        // && binds tighter than ||, so each prefix test is paired with its own emptiness check,
        // and an empty root never matches every path.
        val needSAFPath = files.find { file ->
            !TextUtils.isEmpty(sdCardPath) && file.originalPath.startsWith(sdCardPath) ||
                    !TextUtils.isEmpty(otgPath) && file.originalPath.startsWith(otgPath)
        }?.originalPath ?: return true

        // Any other host type logs and returns false, so lockPicked aborts and resets its state.
        val activity = requireActivity() as? BaseSimpleActivity
            ?: run {
                Log.e(
                    this.javaClass.simpleName,
                    "checkAndRequestSAFPermission activity is not BaseSimpleActivity"
                )
                return false
            }
        return activity.awaitResult(needSAFPath)
    }

    override fun clearSelection() {

    }


    /**
     * Selection is always read from the all-media page, whichever tab is showing; an empty
     * selection becomes null, which lockPicked treats as nothing to lock.
     */
    private suspend fun getSelectedFiles(): Set<MediumParcel>? {
        val files = fragments[0].getSelectedMedia()
        if (files.isEmpty()) return null
        return files.map { MediumParcel(it) }.toSet()
    }

    override fun addItems(items: ArrayList<Any>, noMedia: Boolean): Boolean {
        return false
    }

    override fun setOnItemCountListener(listener: (itemCount: Int) -> Unit) {
        // The listener runs later on the UI thread through lockText's queue and always receives
        // -1.
        requireViewBinding().lockText.post { listener.invoke(-1) }
    }

    override fun reloadData() {

    }

    override fun getData() {

    }

    override fun createViewBinding(container: ViewGroup?): FragmentPickerFileBinding =
        FragmentPickerFileBinding.inflate(layoutInflater, container, false)

    override fun initViews() {
        // The observer follows the fragment's lifecycle rather than the view's, and reloads the
        // lists each time the add-new-folder screen closes.
        resultViewModel.getAddNewFolderCloseObserver().observe(this) {
            loadPickerData()
        }

        // Only the folder_num read is guarded; the requireArguments calls below throw when no
        // arguments were set.
        if (arguments != null) {
            folderNum = requireArguments().getInt("folder_num")
        }

        // A missing parcel leaves selectedFolder null, which turns off locking.
        val selectedFolderParcel = requireArguments()
            .getParcelable<LockSummary>("om85K6fI")
        selectedFolder = selectedFolderParcel?.let {
            LockSnapshot().apply {
                folderID = it.id
                name = it.name
                folderPath = it.path
                lockedFileCount = it.itemCount
            }
        }


        isNewFolder = requireArguments().getBoolean("IS_NEW_FOLDER", false)


        loadPickerData()


    }

    /**
     * Each call recomputes imageItems and videoItems from the current allItems. The windows are
     * built only on the first call, and their lambdas read the fields at call time, so later calls
     * feed them new lists without rebuilding.
     */
    private fun loadPickerData() {
        lifecycleScope.launch {
            imageItems = filterMedia(true)
            videoItems = filterMedia(false)
            if (allWindow == null) {
                allWindow = makeWindow(0) { allItems }
                imageWindow = makeWindow(TAB_IMAGE) { imageItems }
                videoWindow = makeWindow(TAB_VIDEO) { videoItems }
            }
            viewsReady = true
        }
    }

    /**
     * The title starts with a count of 0 until notifyItemsChanged reports selections.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        val title = PathUtils.highlight(
            resources.getColor(R.color.color_main_dark),
            resources.getString(R.string.safe_folder_1),
            "0"
        )
        hostActivity?.supportActionBar?.setTitle(title)
        requireViewBinding().lockText.setTextColor(resources.getColor(R.color.color_tip))
        requireViewBinding().viewPager.adapter = PickerPagerAdapter(this)
        requireViewBinding().viewPager.currentItem = 0
        requireViewBinding().viewPager.offscreenPageLimit = 2//缓存相邻页面，要相邻的 ViewPager 页面也是预先缓存的。
        // Swiping is turned off, so pages change only through selectTab.
        requireViewBinding().viewPager.isUserInputEnabled = false
        requireViewBinding().bottomBar.beVisible()

        requireViewBinding().btnBack.setOnClickListener {
            onBackPressed()
        }
        requireViewBinding().btnLock.setOnClickListener {
            lockPicked()
        }

        requireViewBinding().btnAll.setOnClickListener {
            selectTab(0)
        }
        requireViewBinding().lockText.setOnClickListener {
            lockPicked()
        }
    }

    /**
     * Runs only when a folder is set and no lock is in progress; it gathers the selection, checks
     * storage access, then hands the files to prepareFolderCopy.
     */
    private fun lockPicked() {
        val folder = selectedFolder ?: return
        if (loading) return
        loading = true
        lifecycleScope.launch {
            val files = getSelectedFiles()
            // The || short-circuits, so storage access is never requested when nothing is
            // selected.
            if (files == null || !checkAndRequestSAFPermission(files.toList())) {
                resetLoadState()
                return@launch
            }
            // loading stays true after the hand-off; only resetLoadState clears it.
            selectedFiles = files
            prepareFolderCopy(files.toList(), folder, false)
        }
    }

    fun resetLoadState() {
        loading = false
        selectedFiles = null
    }


    /**
     * For each section, keeps the children of the requested type; if any remain, it adds a new
     * section holding them, followed by the children themselves, and sections with no match are
     * dropped. For example, a section with two photos and one video gives the image list
     * [section(2), photo, photo] and the video list [section(1), video]. Images include GIF and
     * raw files, and top-level MediaItem entries are not copied.
     */
    fun filterMedia(isImage: Boolean): ArrayList<Any> {
        val filtered = arrayListOf<Any>()
        for (item in allItems) {
            when (item) {
                is MediaItem -> {}
                is NewThumbnailSection -> {
                    val filteredMedia = item.children
                        .filter {
                            if (isImage) it.media.isImage() || it.media.isGIF() || it.media.isRaw()
                            else it.media.isVideo()
                        }
                    if (filteredMedia.isNotEmpty()) {
                        filtered.add(
                            NewThumbnailSection(
                                title = item.title,
                                children = filteredMedia.toList()
                            )
                        )
                        filtered.addAll(filteredMedia)
                    }
                }
            }
        }
        return filtered
    }

    /**
     * Passes the folder's id and name with the files to LockFilesManager.addFileAsync; lockPicked
     * passes isCopy as false.
     */
    fun prepareFolderCopy(
        files: List<MediumParcel>,
        folder: LockSnapshot,
        isCopy: Boolean
    ) {
        val targetFolderId = folder.folderID
        val folderName = folder.name

        selectionLazy.value.addFileAsync(
            activity as BaseStorageAccessActivity?,
            folderName,
            targetFolderId,
            files,
            isCopy
        )
    }

    override fun getListAdapter(): MediaListParams = MediaListParams()

    override fun handleAction(action: FolderItem): Boolean = false

    override fun refreshList() {

    }

    override fun getEmptyView(): View? = null


    override fun refreshView() {

    }

    /**
     * Counts the selected MediaItems in allItems, shows that count in the title (for example,
     * three selected items highlight "3") and colors lockText by whether anything is selected.
     * Every page except the current tab is told to redraw its selection.
     */
    override fun notifyItemsChanged(size: Int, items: List<*>?) {
        val selectedItem =
            allItems.filterIsInstance<MediaItem>().filter { it.isSelected() }.count()
        hostActivity?.supportActionBar?.title = PathUtils.highlight(
            resources.getColor(R.color.color_main_dark),
            resources.getString(R.string.safe_folder_1),
            selectedItem.toString()
        )
        if (selectedItem == 0) {
            requireViewBinding().lockText.setTextColor(resources.getColor(R.color.color_tip))
        } else {
            requireViewBinding().lockText.setTextColor(resources.getColor(R.color.color_selected))
        }

        fragments.forEachIndexed { index, picker ->
            if (index != currentTab) {
                picker.mediaAdapter?.notifySelectionChanged(true)
            }
        }
    }

    override fun scrollToTop() {

    }

    override fun notifyDataChanged() {

    }

    override fun dispatchTouch(event: MotionEvent?): Boolean {
        return false
    }

    /**
     * Returns false only when the host is gone; otherwise it returns true before the coroutine
     * opens the viewer.
     */
    override fun handleFileClick(medium: Medium): Boolean {
        if (!isActivityAlive(hostActivity)) {
            return false
        }
        lifecycleScope.launch {
            // The viewer gets the media filtered to match the open tab, plus the selection from
            // the all-media page.
            var media = pagedModels.getMedia()
            if (currentTab == TAB_IMAGE) {
                media = media.filter { it.isImage() || it.isGIF() || it.isRaw() }
            } else if (currentTab == TAB_VIDEO) {
                media = media.filter { it.isVideo() }
            }
            val selected = fragments[0].getSelectedItems()
            ViewPagerActivity.start(
                hostActivity!!,
                medium.path,
                false,
                true,
                ArrayList(media),
                ArrayList(selected)
            )
        }
        return true
    }

    /**
     * Any tab value outside 0, 1 and 2 falls back to allItems.
     */
    val currentItems: List<Any>
        get() = when (currentTab) {
            0 -> allItems
            TAB_IMAGE -> imageItems
            TAB_VIDEO -> videoItems
            else -> allItems
        }

    /**
     * Repeating the current index does nothing. Before viewsReady, only currentTab changes: the
     * pager, the lockText visibility and onSelected are left untouched.
     */
    fun selectTab(i: Int) {
        if (i != currentTab) {
            currentTab = i
            if (viewsReady) {
                requireViewBinding().viewPager.currentItem = i
                requireViewBinding().lockText.beVisibleIf(currentItems.isNotEmpty())
                fragments[i].onSelected { currentItems }
            }
        }
    }

    /**
     * Connects page i's fragment to the shared pagedModels for reading and updating media, then
     * builds its window controller. The controller checks the fragment's visibility, pushes page
     * ranges to it and reads the page's item list through cb.
     */
    private fun makeWindow(i: Int, cb: () -> List<Any>): PagingWindowController {
        val fragment = fragments[i]
        fragment.mediaProvider = { pagedModels.getMedia() }
        fragment.mediaUpdater = { newMedia: List<Medium> ->
            pagedModels.updateMedia(
                newMedia
            )
        }
        val windowController = PagingWindowController(
            pagedModels,
            lifecycleScope,
            { fragment.isVisible },
            { range: IntRange ->
                fragment.submitPageRange(
                    range
                )
            },
            null,
            null,
            cb,
            240
        )
        // Set after the controller exists because the requester calls into it; resetFilter runs
        // last, once every hook is in place.
        fragment.pageRequester = { windowController.getOrRequestNearby(it) }
        fragment.resetFilter()
        return windowController
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 52129) {
            // Reading value creates the LockFilesManager if it does not exist yet.
            selectionLazy.value
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A refresh-picker event clears the remove-media flag and closes the host if it is a
        // BaseSimpleActivity.
        resultViewModel.getRefreshPickerListObserver().observe(this) {
            resultViewModel.setRemoveMediaObserver(false)
            (activity as? BaseSimpleActivity)?.finish()
        }
    }

    /**
     * Clearing the windows makes the next loadPickerData build new ones for the new view.
     */
    override fun onDestroyView() {
        pagedModels.clear()

        allItems = emptyList()
        imageItems = emptyList()
        videoItems = emptyList()
        imageWindow = null
        videoWindow = null
        allWindow = null
        pendingReset = false
        viewsReady = false
        super.onDestroyView()
    }

    /**
     * Undoes the registration made in onResume, on whichever of the two host types holds it.
     */
    override fun onDetach() {
        super.onDetach()
        val activity = this.activity
        if (activity is PrivateFolderActivity) {
            activity.marker = null
        } else if (activity is PrivateMediaListActivity) {
            activity.presenter = null
        }
    }


    override fun onResume() {
        super.onResume()
        val activity = this.activity
        if (activity is PrivateFolderActivity) {
            activity.marker = this
        } else if (activity is PrivateMediaListActivity) {
            activity.presenter = this
        }
    }

    /**
     * Returns false only when no activity is attached; otherwise it reports the new folder's id if
     * needed and pops the back stack.
     */
    override fun onBackPressed(): Boolean {
        if (activity == null) {
            return false
        }
        if (isNewFolder && selectedFolder != null) {
            resultViewModel.setIsNewFolderIdObserver(selectedFolder!!.folderID)
            LogUtils.log("onBackPressed isNewFolder=$isNewFolder, folderID=${selectedFolder?.folderID ?: "null"}")
        }
        activity?.supportFragmentManager?.popBackStack()
        return true
    }

    /**
     * Serves the fragments array instead of creating new pages, so the three pages keep their
     * state and window hooks.
     */
    inner class PickerPagerAdapter(f: PickerFileFragment) :
        BaseFragmentPagerAdapter(f.childFragmentManager, f.lifecycle) {
        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = fragments[position]
            // An already-added instance is removed synchronously with commitNow, so the adapter's
            // own transaction can add it again.
            if (fragment.isAdded) {
                childFragmentManager.beginTransaction().remove(fragment).commitNow()
            }
            return fragment
        }
    }

}
