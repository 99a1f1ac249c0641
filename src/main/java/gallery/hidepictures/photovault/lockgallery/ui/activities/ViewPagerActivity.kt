package gallery.hidepictures.photovault.lockgallery.ui.activities

import app.email.ListOptionsDialog
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.evronex.VideoParams
import app.player.PlayerBundleHelper
import app.ui.adapters.MediaPagerAdapter
import gallery.hidepictures.photovault.lockgallery.data.MediaFetcher
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediumBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.BaseMediaFragment
import gallery.hidepictures.photovault.lockgallery.screens.fragments.ViewPagerData
import gallery.hidepictures.photovault.lockgallery.ss.datamodel.DetailPageData
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.ViewPagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ResizePathDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickDirectoryDialog
import app.gallery.model.FolderItem
import app.ui.adapters.PagerPosition
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerActivityHandleDeleteStoryClosure3
import gallery.hidepictures.photovault.lockgallery.ss.activities.ViewPagerActivityRenameFileClosure
import gallery.hidepictures.photovault.lockgallery.ss.activities.ViewPagerActivityResizeImageClosure
import gallery.hidepictures.photovault.lockgallery.ss.activities.ViewPagerActivityShowLockDialogClosure
import kotlinx.coroutines.launch
import app.deferred.MediaDatabase
import app.dispatch.ActionTask
import app.dispatch3.ActionDispatcher
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper
import gallery.hidepictures.photovault.lockgallery.biz.RestoreHelper
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache
import gallery.hidepictures.photovault.lockgallery.screens.activities.ActivityClickListener
import gallery.hidepictures.photovault.lockgallery.screens.activities.DeferredActionRunnable
import gallery.hidepictures.photovault.lockgallery.screens.activities.LockClickHandler
import gallery.hidepictures.photovault.lockgallery.screens.activities.MediumBindingFactory
import gallery.hidepictures.photovault.lockgallery.screens.activities.PhotoRenameResultHandler
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.screens.activities.SlideshowStarter
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerActionHandler
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerMenuHandler
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerSystemUiListener
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.ss.activities.ViewPagerActivityRestoreActionClosure2
import gallery.hidepictures.photovault.lockgallery.ss.activities.ViewPagerActivityRotateImageClosure
import gallery.hidepictures.photovault.lockgallery.ss.activities.ViewPagerActivityShowPropertiesClosure
import gallery.hidepictures.photovault.lockgallery.ss.activities.ViewPagerActivityToggleFavoriteClosure
import gallery.hidepictures.photovault.lockgallery.ss.extensions.saveRotatedImageToFile
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SlideshowDialog
import media.MediaItem
import models.FileDirItem
import np.NPFog
import kotlinx.coroutines.withContext
import java.io.File
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.biz.ListFilesTask
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import androidx.core.view.ViewCompat
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerActivityGetDbDataClosure3
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerActivityGetDbDataInlinedMapClosure
import gallery.hidepictures.photovault.lockgallery.ss.activities.ViewPagerActivitySetTitleClosure
import gallery.hidepictures.photovault.lockgallery.ss.activities.ViewPagerActivitySetTitleClosure3
import gallery.hidepictures.photovault.lockgallery.ss.activities.ViewPagerActivitySetTitleInlinedMapClosure

/**
 * The detail screen: one page per photo or video of a folder (or of the list that the caller
 * hands over), swiped through a ViewPager whose pages are screens.fragments PhotoFragment and
 * VideoFragment. It shares, deletes, rotates and renames the current medium, runs a slideshow,
 * and reports what the user does.
 *
 * The intent carries the medium's path under [EXTRA_PATH]; a caller may hand over the list of
 * media itself (see [start]), which then replaces the folder scan.
 */
class ViewPagerActivity : SimpleActivity(), BaseMediaFragment.PagerHost {

    @JvmField val tag = "ViewPagerActivity"

    /** The screen's views, inflated on first use (MediumBindingFactory). */
    @get:JvmName("binding")
    val binding: ActivityMediumBinding by lazy(LazyThreadSafetyMode.NONE, MediumBindingFactory(this))

    val viewModel: ViewPagerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[ViewPagerViewModel::class.java]
    }

    /** Every medium of the pager, in page order. */
    @JvmField var mediaList = ArrayList<Medium>()

    /** Paths that were removed from view (deleted, hidden or moved) since the screen opened. */
    @JvmField val hiddenPaths = ArrayList<String>()
    @JvmField val removeList = ArrayList<String>()

    /** In select mode: the paths the user ticked. */
    @JvmField val selectedPaths = LinkedHashSet<String>()

    /** Private folder names by folder id, for the private media of the pager. */
    @JvmField val folderNames = HashMap<Long, String>()

    @JvmField var currentPath = ""
    var currentPosition = -1
    @JvmField var directory = ""
    var folderKey = ""
    @JvmField var privateFolderName = ""
    /** The vault folder the private viewer pages through (-1 outside the vault) and its place in the folder list. */
    @JvmField var privateFolderId = -1L
    var folderNum = 0
    var pageData: DetailPageData = DetailPageData.NoData

    @JvmField var isPrivate = false
    var isSelectMode = false
    /** In select mode, whether more than one medium may be ticked (Intent.EXTRA_ALLOW_MULTIPLE, true when absent). */
    var allowMultiple = true
    var isFromClean = false
    var isFromFileClick = false
    var isExternalStorage = false
    @JvmField var isDataModified = false
    @JvmField var isPageReady = false
    var isPaused = false
    /** A video start put off while an ad covers the pager; run once when playback may go on. */
    var pendingVideoPlay: Runnable? = null
    /**
     * False while a rotation of the current photo is under way (asked for, waiting on a permission
     * answer); a second rotate is ignored until it is true again.
     */
    @JvmField var isResumed = true
    /** Set once a photo page of the pager has shown its image. */
    var photoLoaded = false
    var hasRestored = false
    var lastDataHash = 0

    /**
     * The vault folder choices for the current medium (the default entry first), built once by
     * FolderListLoader kind 0 and read by UpdateCallback's create-folder dialog to reject taken names.
     */
    var pendingDeleteItems: ArrayList<model.ListEntry>? = null

    /** The folder rows of the options dialog and their adapter, built on its first show. */
    var optionItems: ArrayList<FolderItem>? = null
    var optionsAdapter: PagerPosition? = null
    /** Shows the list-options dialog when posted; taken off the main handler when the dialog is given up (ViewPagerActionTask kind 2). */
    @JvmField val dialogRunnable = Runnable { if (!isFinishing && !isDestroyed) optionsDialog?.show() }
    /** The list-options dialog of the unlock picker; made on the first confirmation and reused (PickerCallback, UnlockFileHandler, TaggedRunnable 11). */
    var optionsDialog: ListOptionsDialog? = null
    /** Where the unlock the user chose puts the files. */
    /** Request code of the external player that a video page opens (ActivityCallbackTask 6, OpenFileAction 0). */
    @JvmField val playerRequestCode = REQUEST_PLAYER

    @JvmField var unlockOption: UnlockOption = UnlockOption.ORIGINAL_FOLDER
    /** The controller of the unlock in progress; its adapter is refreshed when the dialog closes. */
    @JvmField var contentHandler: LockController? = null
    /** This screen's lock manager, made on first use by UiSetupTask kind 1 (ErrorOrRefreshTask hands the running lock its dialog host). */
    @Suppress("UNCHECKED_CAST")
    @JvmField val backupLazy: Lazy<LockFilesManager> = lazy(UiSetupTask(this, 1)) as Lazy<LockFilesManager>
    /** The move flow's observer (pending restore toast, cancel flag), made on first use by ViewPagerActionSupplier kind 2. */
    @JvmField val unlockHelperLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.NONE, ViewPagerActionSupplier(this, 2))

    @JvmField var isSlideshowRunning = false
    @JvmField var isSlideshowStarted = false
    var isCloseSlideShown = false
    var slideshowIntervalSec = DEFAULT_SLIDESHOW_SECONDS
    /** True while the slideshow's close hint toast is on screen (ViewPagerActions kind 0 flips it with updateAndGet). */
    val pendingShowSlideToast = java.util.concurrent.atomic.AtomicReference(false)

    var isFullscreen = false
    var slideshowPausedOnStop = false

    /** Called back when a move into a private folder has finished, to reload the pages. */
    var refresher: ViewRefresher? = ViewRefresher { resetPagerState() }

    @get:JvmName("currentMediumValue")
    val currentMedium: Medium? get() = getCurrentMedium()
    private var pagerAdapter: MediaPagerAdapter? = null
    private var pageListenerAdded = false
    private val slideshowHandler = Handler(Looper.getMainLooper())

    /**
     * Shows the "please wait" dialog; posted with a delay before slow work (saving a turned photo
     * for the editor) and taken off again, with the dialog dismissed, once the work is done.
     */
    val systemUiListener = Runnable { if (!isFinishing && !isDestroyed) progressDialog = ProgressDialog(this) }

    private val slideshowRunnable = object : Runnable {
        override fun run() {
            if (!isSlideshowRunning || isFinishing || isDestroyed) return
            advanceSlide()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val intent = intent
        currentPath = intent.getStringExtra(EXTRA_PATH) ?: intent.data?.path ?: ""
        isPrivate = intent.getBooleanExtra(EXTRA_IS_PRIVATE, false)
        isSelectMode = intent.getBooleanExtra(EXTRA_SELECT_MODE, false)
        allowMultiple = intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        isFromClean = intent.getBooleanExtra(EXTRA_FROM_CLEAN, false)
        (intent.getSerializableExtra(EXTRA_PAGE_DATA) as? DetailPageData)?.let { pageData = it }
        intent.getStringArrayListExtra(EXTRA_SELECTED_PATHS)?.let { selectedPaths.addAll(it) }
        privateFolderId = intent.getLongExtra(EXTRA_FOLDER_ID, -1L)
        privateFolderName = intent.getStringExtra(EXTRA_FOLDER_NAME) ?: ""
        folderNum = intent.getIntExtra(EXTRA_FOLDER_NUM, 0)
        // A folder's list hands its media over through the object cache (MediaListMenuListener's slideshow).
        (ObjectCache.getInstance().cache.remove("dataList") as? List<*>)?.let { list ->
            if (pendingMedia == null) pendingMedia = list.filterIsInstance<Medium>()
        }
        directory = File(currentPath).parent ?: ""
        folderKey = directory
        isExternalStorage = isPathOnExternalVolume(currentPath)

        setupInsetListeners()
        @Suppress("DEPRECATION")
        window.decorView.setOnSystemUiVisibilityChangeListener(ViewPagerSystemUiListener(this))
        initCloseSlideView()
        initActionViews()
        loadMediaData(true)
    }

    /** Joins the bottom actions, the top bar and the select bar to the handlers made for them. */
    fun initActionViews() {
        val actions = binding.bottomActions
        actions.shareLayout.setOnClickListener { ActionDispatcher(17, this, currentMedium).invoke(it) }
        actions.deleteLayout.setOnClickListener { ViewPagerLayoutClickAction(this).invoke(it as LinearLayout) }
        actions.hideLayout.setOnClickListener {
            if (isPrivate) ViewPagerUnlockAction(this).invoke(it as LinearLayout) else LockClickHandler(this).invoke(it)
        }
        actions.moveLayout.setOnClickListener { ViewPagerMenuHandler(this, 1).invoke(R.string.menu_move_to) }
        actions.renameLayout.setOnClickListener { ViewPagerMenuHandler(this, 1).invoke(R.string.menu_rename) }
        actions.copyLayout.setOnClickListener { ViewPagerMenuHandler(this, 1).invoke(R.string.menu_copy_to) }
        actions.detailsLayout.setOnClickListener { lifecycleScope.launch(block = ViewPagerActivityShowPropertiesClosure(this)) }
        binding.toolbar.setNavigationOnClickListener(BackButtonClickListener(this))
        binding.selectTopBar.ivBack.setOnClickListener(BackButtonClickListener(this))
        binding.selectTopBar.ivSelect.setOnClickListener(ActivityClickListener(0, this, binding.selectTopBar.ivSelect))
        // In the bin the bottom bar restores (PhotoRenameResultHandler kind 0) and deletes (ViewPagerMenuHandler kind 2).
        if (isRecycleBinMode()) {
            binding.bottomButtons.firstTextView.setOnClickListener { PhotoRenameResultHandler(this, 0).invoke(it) }
            binding.bottomButtons.secondTextView.setOnClickListener { ViewPagerMenuHandler(this, 2).invoke(it) }
        }
        showBottomActions()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (isSelectMode || isRecycleBinMode()) return super.onCreateOptionsMenu(menu)
        for (id in intArrayOf(R.string.menu_favorite, R.string.rotation) + MORE_MENU_ITEMS) {
            if (id != if (isPrivate) R.string.viewer_menu_hide else R.string.viewer_menu_unhide) menu.add(0, id, 0, id)
        }
        return true
    }

    /** The favorite and rotate items run their closures; the others go to ViewPagerMenuHandler kind 1. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.string.menu_favorite -> lifecycleScope.launch(block = ViewPagerActivityToggleFavoriteClosure(this))
            R.string.rotation -> rotateImage(90)
            in MORE_MENU_ITEMS -> ViewPagerMenuHandler(this, 1).invoke(item.itemId)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        runPendingAction()
    }

    /** Runs the video start that was put off while the pager was covered, once. */
    fun runPendingAction() {
        pendingVideoPlay?.let { runnable ->
            pendingVideoPlay = null
            runnable.run()
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        stopSlideshow()
    }

    override fun onDestroy() {
        slideshowHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    fun getBinding(): ActivityMediumBinding = binding

    // ---- media ----

    /**
     * Reads the media of the folder on a background thread, or takes the handed-over list, which
     * DeferredActionRunnable kind 0 then shows (and starts the slideshow the caller asked for).
     */
    fun loadMediaData(isFirstOpen: Boolean) {
        val handed = pendingMedia
        if (isFirstOpen && handed != null) {
            pendingMedia = null
            mediaList = ArrayList(handed)
            DeferredActionRunnable(this, false, 0).run()
            return
        }
        // The private viewer pages through the vault folder's rows (the database load's private lists).
        if (isPrivate) return loadDbData()
        if (directory.isEmpty()) {
            handleGotMedia(ArrayList<Medium>(), isFirstOpen)
            return
        }
        lifecycleScope.launch {
            val media = withContext(Dispatchers.IO) {
                MediaFetcher(applicationContext).loadMedia(
                    directory, false, ArrayList(), true, HashMap(), false, ALL_MEDIA_TYPES
                )
            }
            ListUpdateHandler(this@ViewPagerActivity, isFirstOpen).invoke(media)
        }
    }

    /**
     * Reads the pager's media from the database, the vault folder's rows in the private viewer or
     * else the folder's, and hands them to the pager through ViewPagerActivityGetDbDataInlinedMapClosure
     * (a failure is logged by ViewPagerActivityGetDbDataClosure3).
     */
    fun loadDbData() {
        val dao = MediaDatabase.getMediaDao(this)
        ViewPagerActivityGetDbDataInlinedMapClosure(flow<Any> {
            emit(ArrayList(if (isPrivate) dao.getPrivateFolderMedia(privateFolderId) else dao.queryMedia(directory)))
        }.flowOn(Dispatchers.IO), this).catch(ViewPagerActivityGetDbDataClosure3()).launchIn(lifecycleScope)
    }

    fun reloadMedia(force: Boolean) {
        if (force) lastDataHash = 0
        loadMediaData(false)
    }

    /**
     * Puts a new list into the pager and keeps the current medium in view if it stays. The list
     * may hold thumbnail items of other kinds (section headers): only the media are paged.
     */
    fun handleGotMedia(media: List<*>, isFirstOpen: Boolean = false) {
        if (isFinishing || isDestroyed) return
        val visible = media.filterIsInstance<Medium>().filterTo(ArrayList()) { it.path !in hiddenPaths }
        val hash = visible.hashCode()
        if (!isFirstOpen && hash == lastDataHash) return
        lastDataHash = hash
        mediaList = visible
        if (mediaList.isEmpty()) {
            isDataModified = true
            finish()
            return
        }
        val index = mediaList.indexOfFirst { it.path == currentPath }
        currentPosition = if (index >= 0) index else currentPosition.coerceIn(0, mediaList.size - 1)
        currentPath = mediaList[currentPosition].path
        initViewPager(isFirstOpen)
    }

    fun initViewPager(isFirstOpen: Boolean) {
        val adapter = MediaPagerAdapter(this, supportFragmentManager, mediaList, false, isFromClean)
        pagerAdapter = adapter
        val pager = binding.viewPager
        pager.adapter = adapter
        pager.currentItem = currentPosition
        if (!pageListenerAdded) {
            pageListenerAdded = true
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    if (position !in mediaList.indices) return
                    currentPosition = position
                    currentPath = mediaList[position].path
                    updateTitle()
                    invalidateOptionsMenu()
                }
            })
        }
        isPageReady = true
        updateTitle()
        updateSelectButton()
        invalidateOptionsMenu()
    }

    /** The page's date and time as the title (ViewPagerActivitySetTitleClosure, shown by its map closure; a failure is logged). */
    private fun updateTitle() {
        ViewPagerActivitySetTitleInlinedMapClosure(flow(ViewPagerActivitySetTitleClosure(null, this)), this)
            .catch(ViewPagerActivitySetTitleClosure3()).launchIn(lifecycleScope)
    }

    fun getCurrentMedium(): Medium? = mediaList.getOrNull(currentPosition)

    fun getCurrentPath(): String = getCurrentMedium()?.path ?: currentPath

    /** Whether the medium in view is a video. */
    fun isVideo(): Boolean = getCurrentMedium()?.isVideo() == true

    fun getActiveList(): ArrayList<Medium> = mediaList

    @get:JvmName("currentFragmentValue")
    val currentFragment: BaseMediaFragment?
        get() = pagerAdapter?.fragmentCache?.get(binding.viewPager.currentItem)

    fun getCurrentFragment(): BaseMediaFragment? = currentFragment

    fun isRecycleBinMode(): Boolean =
        directory == "recycle_bin" || pageData is DetailPageData.OrganizeRecycleBinData ||
            currentPath.startsWith(MediaDatabase.recycleBinPath(this))

    fun isPathOnExternalVolume(path: String): Boolean {
        val internal = android.os.Environment.getExternalStorageDirectory().absolutePath
        return path.isNotEmpty() && path.startsWith("/storage/") && !path.startsWith(internal)
    }

    // ---- actions ----

    /**
     * Asks before the current medium is deleted, as the lists' delete asks: with the bin on, the
     * answer (its box ticked: for good) goes to the delete confirmation, ViewPagerActionHandler
     * kind 2; in the bin, or with the bin off, a confirm deletes for good (ViewPagerActionSupplier
     * kind 1).
     */
    fun onDeleteClick() {
        val medium = getCurrentMedium() ?: return
        val forGood = isRecycleBinMode() || !MediaDatabase.getInstance(this).isUseRecycleBin()
        val message = String.format(resources.getString(NPFog.d(2126240085)), "\"${medium.name}\"")
        DeleteConfirmDialog(this, false, message, !forGood, !isPrivate) { permanently ->
            if (forGood) ViewPagerActionSupplier(this, 1).invoke() else ViewPagerActionHandler(this, 2).invoke(permanently)
        }
    }

    /**
     * Deletes the current medium for good ([permanently]) or moves it into the gallery's bin: once
     * the path may be written, ViewPagerUriCallback hands it to CopyMoveConflictLambda, which moves
     * it through DeleteTask kind 0 (copied under the bin root, its row marked) or deletes it through
     * [deleteMediaItem]. [fromUndo] is not read.
     */
    fun deleteCurrentFile(permanently: Boolean, fromUndo: Boolean) {
        val medium = getCurrentMedium() ?: return
        val item = FileDirItem(medium.path, medium.name, false, 0, medium.size, medium.modified)
        handleSafPermission(medium.path, ViewPagerUriCallback(this, medium.path, item, permanently, isPrivate))
    }

    /** Takes [medium] out of the pager (locked or moved away). */
    fun removeFromPager(medium: Medium) {
        hiddenPaths.add(medium.path)
        removeList.add(medium.path)
        selectedPaths.remove(medium.path)
        isDataModified = true
        val list = ArrayList(mediaList)
        list.remove(medium)
        handleGotMedia(list, false)
    }

    /** [deleteMediaItem] for a medium of the pager. */
    fun deleteMediaItem(medium: Medium, flag: Boolean) =
        deleteMediaItem(FileDirItem(medium.path, medium.name, false, 0, medium.size, medium.modified), flag)

    /**
     * Deletes [item]'s file for good, as the bin screen's delete does (DeleteHelper's permanent
     * delete, its row with it); DeleteResultHandler then takes it out of the pager. [flag] goes on
     * to DeletionFinishedTask.
     */
    fun deleteMediaItem(item: FileDirItem, flag: Boolean) {
        hiddenPaths.add(item.path)
        val remaining = mediaList.filterTo(ArrayList()) { it.path !in hiddenPaths }
        DeleteHelper(this, null).launchDeleteFolders(true, emptyList(), emptyList(), listOf(item.path)) {
            DeleteResultHandler(this, item, flag, remaining).invoke(true)
        }
    }

    fun trackTrashDeleteResult(success: Boolean) {
        val event = if (success) "delete_ok" else "delete_fail"
        if (isPrivate) logPrivateVideoEvent("privideo_detail_$event") else logVideoDetailEvent("video_detail_$event")
    }

    /** Copies the current medium into [targetDir]; the copy is scanned into the media store. */
    fun copyToFolder(targetDir: String) {
        val medium = getCurrentMedium() ?: return
        lifecycleScope.launch {
            val target = File(targetDir, medium.name)
            val ok = withContext(Dispatchers.IO) {
                runCatching { File(medium.path).copyTo(target, false) }.isSuccess
            }
            if (ok) {
                MediaScannerConnection.scanFile(applicationContext, arrayOf(target.absolutePath), null, null)
                isDataModified = true
            } else {
                onSaveFailed()
            }
        }
    }

    /**
     * Lets the user pick a folder, then copies ([copy]) or moves the current medium into it through
     * copyMoveFilesToAddDialog; CopyMoveResult reports the result and takes a moved medium out of
     * the pager.
     */
    fun showMoveDialog(copy: Boolean) {
        val medium = getCurrentMedium() ?: return
        val items = arrayListOf(FileDirItem(medium.path, medium.name, false, 0, medium.size, medium.modified))
        val onDone = CopyMoveResult(this, medium.path, copy, items)
        PickDirectoryDialog(this, medium.parentPath, false, 0) { target ->
            if (target != medium.parentPath) {
                copyMoveFilesToAddDialog(null, items, medium.parentPath, target, copy, false, true) { d, k, s -> onDone(d, k, s) }
            }
        }
    }

    fun shareCurrentMedium() {
        val medium = getCurrentMedium() ?: return
        val file = File(medium.path)
        val uri: Uri = try {
            FileProvider.getUriForFile(this, "$packageName.provider", file)
        } catch (e: IllegalArgumentException) {
            return
        }
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = mime
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(intent, medium.name))
    }

    /** Turns the current photo by [degrees], asking for write access first (ViewPagerActivityRotateImageClosure). */
    fun rotateImage(degrees: Int) = lifecycleScope.launch(block = ViewPagerActivityRotateImageClosure(this, degrees))

    /**
     * Writes the current photo turned by [degrees] into its file (saveRotatedImageToFile: its
     * orientation, or the turned picture); once written, the page loads the turned file.
     */
    fun rotateImageBy(degrees: Int) {
        isResumed = true
        val medium = getCurrentMedium() ?: return
        lifecycleScope.launch(Dispatchers.IO) {
            saveRotatedImageToFile(this@ViewPagerActivity, medium.path, medium.path, medium.originalPath, degrees, true) {
                runOnUiThread { (currentFragment as? PhotoFragment)?.loadImage() }
            }
        }
    }

    /** Asks whether to lock the current medium into the vault and, if so, locks it. */
    suspend fun showLockDialog() = coroutineScope { ViewPagerActivityShowLockDialogClosure(this@ViewPagerActivity).invoke(this) }

    /**
     * Locks [medium] into the vault: [ListFilesTask] asks for the user's confirmation and locks
     * the file; once it is locked, the medium leaves the pager.
     */
    fun handleMediumAction(medium: Medium) {
        val onLocked: (Boolean) -> Unit = { locked ->
            if (locked && !isFinishing && !isDestroyed) removeFromPager(medium)
        }
        runOnUiThread(ListFilesTask(onLocked, LockFilesManager(this), this, directory, arrayListOf(medium.path)))
    }

    /** Locks the medium of the pager at [path] into the vault (see [handleMediumAction]). */
    fun lockCurrentMedium(path: String) {
        val medium = mediaList.firstOrNull { it.path == path } ?: return
        handleMediumAction(medium)
    }

    /** Drops from the media table the rows of the media taken out of the pager whose files are gone. */
    suspend fun removeDeletedFromDatabase() = withContext(Dispatchers.IO) {
        val gone = removeList.filter { !File(it).exists() }
        if (gone.isNotEmpty()) GalleryDatabase.getInstance(applicationContext).mediaDao().deleteByPaths(gone)
    }

    /**
     * The date ([kind] 1) or the time of day (any other kind) at which the medium at [path] was
     * taken, or else last modified, in the device's formats; empty when neither is known.
     */
    fun formatDateOrTime(path: String, kind: Int): String {
        val medium = mediaList.firstOrNull { it.path == path }
        val time = medium?.taken?.takeIf { it > 0 } ?: medium?.modified?.takeIf { it > 0 } ?: File(path).lastModified()
        if (time <= 0L) return ""
        val format = if (kind == 1) android.text.format.DateFormat.getDateFormat(this)
        else android.text.format.DateFormat.getTimeFormat(this)
        return format.format(java.util.Date(time))
    }

    /** Lets the user resize the current photo and saves the result. */
    suspend fun resizeImage() = coroutineScope { ViewPagerActivityResizeImageClosure(this@ViewPagerActivity).invoke(this) }

    /** Lets the user rename the medium at [oldPath]. */
    suspend fun renameFile(oldPath: String) = coroutineScope { ViewPagerActivityRenameFileClosure(this@ViewPagerActivity, oldPath).invoke(this) }

    /** Takes the medium at [path] out of the story this page shows. */
    suspend fun handleDeleteStory(path: String) = coroutineScope { ViewPagerActivityHandleDeleteStoryClosure3(this@ViewPagerActivity, path).invoke(this) }

    fun onSaveFailed() {
        Toast.makeText(this, android.R.string.dialog_alert_title, Toast.LENGTH_SHORT).show()
    }

    // ---- select mode ----

    /** Ticks ([select] true) or unticks the current medium in select mode. */
    fun onSelectClick(select: Boolean) {
        val path = getCurrentPath()
        if (select) selectedPaths.add(path) else selectedPaths.remove(path)
        updateSelectButton()
    }

    fun updateSelectButton() {
        if (!isSelectMode) return
        val selected = getCurrentPath() in selectedPaths
        binding.primaryButton.isSelected = selected
        binding.secondaryButton.text = selectedPaths.size.toString()
    }

    /** In select mode the bottom bar of buttons shows only on story photo pages (to add the ticked photos). */
    fun updateStoryAddVisibility() {
        binding.bottomButtons.root.visibility =
            if (isSelectMode && pageData is DetailPageData.StoryPhotosData) View.VISIBLE else View.GONE
    }

    /** Shows on the select bar how many media are ticked. */
    fun updateOrganizeCounts() {
        binding.selectBar.cleanSelectNum.setNumber(selectedPaths.size)
    }

    /** After the ticked set changed: the select bar's count and the story add bar follow it. */
    fun updateActionButtons() {
        updateOrganizeCounts()
        updateStoryAddVisibility()
    }

    /**
     * Redraws what the viewer shows of [medium] (its title, menu and action bars) when it is the
     * one in view; [timestamp] is when it changed. A stand-in for app.dispatch4.ImagePritaRia kind 1
     * ("refreshes the viewer"), which nothing passes today; it changes no data.
     */
    fun refreshMedium(medium: Medium, timestamp: Long) {
        if (getCurrentMedium() != medium || isFinishing) return
        updateTitle()
        updateActionButtons()
        invalidateOptionsMenu()
    }

    fun finishWithSelection() {
        ObjectCache.getInstance().put(ArrayList(selectedPaths), "select_detail_back")
        setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(EXTRA_SELECTED_PATHS, ArrayList(selectedPaths)))
        finish()
    }

    // ---- slideshow ----

    /** Asks for the slideshow's settings (SlideshowDialog); its confirm starts the slideshow (ActionTask kind 22). */
    fun initSlideshow() {
        SlideshowDialog(this, ActionTask(this, 22))
    }

    /** Runs the slideshow: SlideshowStarter shows its controls, reads the interval and schedules the first turn. */
    fun startSlideshow() {
        if (mediaList.size < 2) return
        isSlideshowRunning = true
        isSlideshowStarted = true
        setFullscreenMode(true)
        SlideshowStarter(this).invoke()
    }

    fun stopSlideshow() {
        if (!isSlideshowRunning) return
        isSlideshowRunning = false
        isSlideshowStarted = false
        slideshowHandler.removeCallbacks(slideshowRunnable)
        setFullscreenMode(false)
    }

    /** A slideshow page turn whose fake drag threw: the drag is let go and the slideshow ends. */
    fun onFakeDragFailed() {
        if (binding.viewPager.isFakeDragging) binding.viewPager.endFakeDrag()
        stopSlideshow()
    }

    /** Turns to the next page after the slideshow's interval. */
    fun scheduleSlideAdvance() {
        slideshowHandler.removeCallbacks(slideshowRunnable)
        slideshowHandler.postDelayed(slideshowRunnable, slideshowIntervalSec * 1000L)
    }

    /** Moves to the next page, or stops at the end of the list. */
    private fun advanceSlide() {
        val next = binding.viewPager.currentItem + 1
        if (next >= mediaList.size) {
            stopSlideshow()
            return
        }
        binding.viewPager.setCurrentItem(next, true)
        scheduleSlideAdvance()
    }

    /**
     * The slideshow's controls: a tap on the layout shows or hides them (ViewPagerMenuHandler kind
     * 0), its button stops the slideshow for its settings (ViewPagerActionHandler kind 4), its close
     * image ends it (ViewPagerViewCallback kind 1).
     */
    fun initCloseSlideView() {
        val slide = binding.closeSlideLayout
        slide.root.visibility = View.GONE
        slide.root.setOnClickListener { ViewPagerMenuHandler(this, 0).invoke(it) }
        slide.closeButton.setOnClickListener { ViewPagerActionHandler(this, 4).invoke(it) }
        slide.closeImage.setOnClickListener { ViewPagerViewCallback(this, 1).invoke(it) }
    }

    /** Puts the current medium of the bin back where it was, as the bin screen restores (RestoreHelper); it leaves the pager. */
    fun onRestoreClick() {
        val medium = getCurrentMedium() ?: return
        RestoreHelper(this).restoreFiles(arrayListOf(medium.path)) { restored ->
            if (restored) runOnUiThread {
                removeFromPager(medium)
                lifecycleScope.launch(block = ViewPagerActivityRestoreActionClosure2())
            }
        }
    }

    // ---- system bars ----

    fun setupInsetListeners() {
        binding.root.setOnApplyWindowInsetsListener { v, insets ->
            v.setPadding(0, 0, 0, 0)
            insets
        }
        // Outside a slideshow the top bar sits below the status bar and the bottom bars on the
        // window's bottom; the bottom actions follow the state they are shown in.
        ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, ViewPagerPaddingInsetsListener(this))
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomButtons.root, ViewPagerMarginInsetsListener(this))
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomActions.root) { v, insets ->
            ViewPagerBottomInsetsListener(this, bottomActionsHidden()).onApplyWindowInsets(v, insets)
        }
    }

    /** Whether the bottom actions are hidden: in fullscreen, in select mode and in the bin. */
    fun bottomActionsHidden() = isFullscreen || isSelectMode || isRecycleBinMode()

    fun onFullscreenToggled(fullscreen: Boolean) {
        isFullscreen = fullscreen
        updateSystemBars()
    }

    /** After a system-bar visibility change: the bars and actions follow the current fullscreen state. */
    fun onFullscreenToggled() = onFullscreenToggled(isFullscreen)

    @Suppress("DEPRECATION")
    fun updateSystemBars() {
        val flags = if (isFullscreen) {
            View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        } else {
            View.SYSTEM_UI_FLAG_VISIBLE
        }
        window.decorView.systemUiVisibility = flags
        binding.toolbar.visibility = if (isFullscreen) View.GONE else View.VISIBLE
        showBottomActions()
        if (isFullscreen) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Shows the bottom actions once the options dialog is given up (ViewPagerActionTask kind 2); no
     * ad placement is known for this step, so the actions come back at once.
     */
    fun showAdThenBottomActions() = showBottomActions()

    fun showBottomActions() {
        val inBin = isRecycleBinMode()
        binding.bottomActions.root.visibility = if (bottomActionsHidden()) View.GONE else View.VISIBLE
        if (inBin) binding.bottomButtons.root.visibility = if (isFullscreen) View.GONE else View.VISIBLE
        binding.selectBar.root.visibility = if (isSelectMode && !isFullscreen) View.VISIBLE else View.GONE
    }

    fun checkStorageAndShowActions() {
        isExternalStorage = isPathOnExternalVolume(getCurrentPath())
        showBottomActions()
    }

    fun playVideo() {
        val medium = getCurrentMedium() ?: return
        if (medium.isVideo()) launchVideoPlayer(medium.path)
    }

    /** Shows [text] in a small popup at [point] of the window. */
    /**
     * Opens the resize dialog for the image at [path], whose pixel size is [size]; the chosen size
     * goes to [ResizeConfirmHandler], which confirms and saves it (as a copy when asked).
     */
    fun showPopupAt(path: String, size: Point) {
        ResizePathDialog(this, size, ResizeConfirmHandler(this, path))
    }

    // ---- analytics ----

    fun logVideoDetailEvent(event: String) {
        if (getCurrentMedium()?.isVideo() == true) {
            PlayerBundleHelper.logAndSend("video_detail", "action", event)
        }
    }

    fun logPrivateVideoEvent(event: String) {
        if (isPrivate && getCurrentMedium()?.isVideo() == true) {
            PlayerBundleHelper.logAndSend("privideo_detail", "action", event)
        }
    }

    fun trackBackClick() {
        PlayerBundleHelper.logAndSend(if (isPrivate) "private_detail" else "detail", "action", "back_click")
    }

    override fun onBackPressed() {
        if (isSlideshowRunning) {
            stopSlideshow()
            return
        }
        if (isSelectMode) {
            finishWithSelection()
            return
        }
        if (isDataModified) setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    // ---- BaseMediaFragment.PagerHost ----

    /** Plays [path] in PlayerActivity with the pager's videos as its play list (handed over through ObjectCache). */
    override fun launchVideoPlayer(path: String) {
        val videos = mediaList.filterTo(ArrayList()) { it.isVideo() }
        val playList = videos.mapTo(ArrayList()) { MediaItem(it.path, it.name, it.size).apply { id = it.id ?: -1L } }
        ObjectCache.getInstance().put(videos, "playDataList")
        ObjectCache.getInstance().put(playList, "playList")
        PlayerActivity.Launcher.start(this, VideoParams(isPrivate, isRecycleBinMode(), isFromClean, isSelectMode, playList,
            videoPosition = maxOf(0, videos.indexOfFirst { it.path == path }), videoPath = path))
    }

    override fun setFullscreenMode(enable: Boolean) = onFullscreenToggled(enable)

    override fun getViewPagerData(): ViewPagerData? = ViewPagerData(isFromClean, false, pageData)

    override fun canOpenMedium(): Boolean = !isSlideshowRunning && !isFinishing

    override fun openMedium(path: String) {
        val index = mediaList.indexOfFirst { it.path == path }
        if (index >= 0) binding.viewPager.currentItem = index
    }

    override fun resetPagerState() {
        isPageReady = false
        lastDataHash = 0
        loadMediaData(false)
    }

    /** Reloads the pages after the media under them changed. */
    fun interface ViewRefresher {
        fun refresh()
    }

    /**
     * One lock of the pager's [medium] into the vault folder [folderName], where it is kept as
     * [hiddenPath]; [items] is the media list the pager shows once the lock is done.
     */
    class PageTask(
        val activity: ViewPagerActivity,
        val medium: Medium,
        val items: ArrayList<*>?,
        val folderName: String,
        val hiddenPath: String,
    )

    companion object {
        const val GESTURE_POSITION_NONE = 0
        const val EXTRA_PATH = "path"
        const val EXTRA_IS_PRIVATE = "is_private"
        const val EXTRA_SELECT_MODE = "select_mode"
        const val EXTRA_FROM_CLEAN = "from_clean"
        const val EXTRA_PAGE_DATA = "page_data"
        const val EXTRA_SELECTED_PATHS = "selected_paths"
        const val EXTRA_FOLDER_ID = "folder_id"
        const val EXTRA_FOLDER_NAME = "folder_name"
        const val EXTRA_FOLDER_NUM = "folder_num"
        const val EXTRA_START_SLIDESHOW = "slideshow_start_on_enter"

        /** The items of the viewer's menu, by title, that ViewPagerMenuHandler kind 1 dispatches. */
        val MORE_MENU_ITEMS = intArrayOf(
            R.string.viewer_menu_hide, R.string.viewer_menu_unhide, R.string.menu_set_as, R.string.menu_rename,
            R.string.menu_slideshow, R.string.menu_copy_to, R.string.menu_move_to, R.string.viewer_menu_open_with,
            R.string.viewer_menu_resize, R.string.viewer_menu_print, R.string.menu_scan_to_pdf
        )

        /** Image, video, gif, raw, svg and portrait types of Medium. */
        const val ALL_MEDIA_TYPES = 63
        const val DEFAULT_SLIDESHOW_SECONDS = 3

        /** Unused index that the decompiled callers read before they act. */
        @JvmField
        var defaultIndex = 0

        @JvmField
        var DEFAULT_INDEX = 0

        /** Media a caller hands over for the next screen; taken and cleared in onCreate. */
        @Volatile
        var pendingMedia: List<Medium>? = null

        /** The decompiled default-argument entry of [handleGotMedia]; [mask] marks the defaults. */
        @JvmStatic
        fun handleGotMedia(activity: ViewPagerActivity, media: List<*>, isFirstOpen: Boolean, mask: Int) {
            activity.handleGotMedia(media, isFirstOpen)
        }

        @JvmStatic
        fun rotateImageBy(activity: ViewPagerActivity, degrees: Int) {
            activity.rotateImageBy(degrees)
        }

        @JvmStatic
        fun showPopupAt(activity: ViewPagerActivity, path: String, size: Point) {
            activity.showPopupAt(path, size)
        }

        /** Opens the detail screen at [path]; [media], when given, is the list to page through. */
        @JvmStatic
        fun start(activity: Activity, path: String, isSelectMode: Boolean = false, media: List<Medium>? = null) {
            pendingMedia = media
            activity.startActivity(
                Intent(activity, ViewPagerActivity::class.java)
                    .putExtra(EXTRA_PATH, path)
                    .putExtra(EXTRA_SELECT_MODE, isSelectMode)
            )
        }

        /**
         * Opens the private viewer at [path] of the vault folder [folderId] named [folderName]
         * ([folderNum] folders in the vault); it pages through [displayed], or the whole folder
         * [all] when nothing narrower is shown, and starts the slideshow at once when [slideshow].
         */
        @JvmStatic
        fun start(
            activity: Activity, path: String, isSelectMode: Boolean, folderId: Long, folderName: String,
            folderNum: Int, slideshow: Boolean, displayed: List<Medium>, all: List<Medium>
        ) {
            pendingMedia = displayed.ifEmpty { all }
            activity.startActivity(
                Intent(activity, ViewPagerActivity::class.java)
                    .putExtra(EXTRA_PATH, path)
                    .putExtra(EXTRA_SELECT_MODE, isSelectMode)
                    .putExtra(EXTRA_IS_PRIVATE, true)
                    .putExtra(EXTRA_FOLDER_ID, folderId)
                    .putExtra(EXTRA_FOLDER_NAME, folderName)
                    .putExtra(EXTRA_FOLDER_NUM, folderNum)
                    .putExtra(EXTRA_START_SLIDESHOW, slideshow)
            )
        }

        /** Opens the detail screen in select mode; the ticked paths come back in the result. */
        @JvmStatic
        fun startForSelection(
            activity: Activity, path: String, showAll: Boolean, isPrivate: Boolean,
            media: List<Medium>?, selectedPaths: Collection<String>?
        ) {
            pendingMedia = media
            ObjectCache.getInstance().put(ArrayList(selectedPaths ?: emptyList()), "select_item_detail")
            activity.startActivityForResult(
                Intent(activity, ViewPagerActivity::class.java)
                    .putExtra(EXTRA_PATH, path)
                    .putExtra(EXTRA_SELECT_MODE, true)
                    .putExtra(EXTRA_IS_PRIVATE, isPrivate)
                    .putStringArrayListExtra(EXTRA_SELECTED_PATHS, ArrayList(selectedPaths ?: emptyList())),
                REQUEST_SELECT
            )
        }

        /**
         * Opens the detail screen in select mode from a list's multi-selection, with [selectedPaths]
         * ticked. The screen tells a recycle-bin folder by its path itself and has no hidden-file or
         * read-only mode, so [recentEnterDetail], [showHidden], [isReadOnly] and [isRecycleBin] are
         * not passed on.
         */
        @JvmStatic
        fun startSelected(
            activity: Activity, path: String, showAll: Boolean, recentEnterDetail: Boolean,
            selectedPaths: Collection<String>?, media: List<Medium>?, showHidden: Boolean,
            isReadOnly: Boolean, isRecycleBin: Boolean
        ) = startForSelection(activity, path, showAll, false, media, selectedPaths)

        /** Opens the detail screen for a page of [pageData] (story, clean result, ...). */
        @JvmStatic
        fun startWithPageData(
            activity: Activity, path: String, pageData: DetailPageData,
            media: List<Medium>?, selectedPaths: Collection<String>?
        ) {
            pendingMedia = media
            ObjectCache.getInstance().put(ArrayList(selectedPaths ?: emptyList()), "select_item_detail")
            activity.startActivityForResult(
                Intent(activity, ViewPagerActivity::class.java)
                    .putExtra(EXTRA_PATH, path)
                    .putExtra(EXTRA_SELECT_MODE, true)
                    .putExtra(EXTRA_PAGE_DATA, pageData)
                    .putStringArrayListExtra(EXTRA_SELECTED_PATHS, ArrayList(selectedPaths ?: emptyList())),
                REQUEST_SELECT
            )
        }

        const val REQUEST_SELECT = 2002
        const val REQUEST_PLAYER = 1003
    }
}
