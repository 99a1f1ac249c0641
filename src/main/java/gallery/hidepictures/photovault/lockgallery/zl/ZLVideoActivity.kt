/*
 * Shows the device's media folders as a grid under the videos title, keeps that grid in step with
 * storage, and carries out folder deletion, move-to-bin and lock-import requests from the adapter.
 * onResume calls refreshLayoutAndLoad, which calls loadDirectories; that reads the cached
 * directories and hands them to processDirectories. processDirectories rescans each cached folder,
 * then scans folder paths that are not cached yet, and pushes results to updateDirectoryList,
 * which builds or updates the DirectoryAdapter. After a scan, scheduleRefresh polls storage
 * snapshots every 3 seconds and starts a new load when they change. The flags isProcessing,
 * isRefreshCancelled and isLoading link these steps: a new load cancels a running scan, and an
 * import in progress holds scans and refreshes back.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import android.app.Activity
import base.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.Ids
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.commons.kit.dialogs.ImportProgressDialog
import gallery.hidepictures.photovault.lockgallery.commons.kit.extensions.checkFolderAccess
import gallery.hidepictures.photovault.lockgallery.commons.kit.extensions.deleteFileItems
import gallery.hidepictures.photovault.lockgallery.commons.kit.extensions.getPrimarySnapshot
import gallery.hidepictures.photovault.lockgallery.commons.kit.extensions.getSecondarySnapshot
import gallery.hidepictures.photovault.lockgallery.media.utils.StoragePaths
import gallery.hidepictures.photovault.lockgallery.commons.kit.extensions.getThemeColor
import gallery.hidepictures.photovault.lockgallery.commons.kit.extensions.isMediaFile
import app.intent.StorageUtils
import gallery.hidepictures.photovault.lockgallery.commons.kit.extensions.isValidFolder
import extensions.showToast
import app.settings.Helpers.ensureBackgroundThread
import gallery.hidepictures.photovault.lockgallery.core.extensions.deleteItem
import gallery.hidepictures.photovault.lockgallery.core.extensions.deleteOrMove
import gallery.hidepictures.photovault.lockgallery.core.extensions.directoryStore
import gallery.hidepictures.photovault.lockgallery.core.extensions.isNoMedia
import gallery.hidepictures.photovault.lockgallery.core.extensions.moveToBin
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.ProgressListener
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.finishDelete
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.isDirectDelete
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showMessage
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.toDirItem
import gallery.hidepictures.photovault.lockgallery.commons.core.helpers.runInBackground
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyGridLayoutManager
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.LocaleUtils
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.PageTracker
import gallery.hidepictures.photovault.lockgallery.ss.extensions.getDirectorySortingValue
import gallery.hidepictures.photovault.lockgallery.ss.extensions.config
import gallery.hidepictures.photovault.lockgallery.ss.extensions.createDirectoryForPath
import gallery.hidepictures.photovault.lockgallery.ss.extensions.createDirectoryFromMedia
import gallery.hidepictures.photovault.lockgallery.ss.extensions.directoryDao
import gallery.hidepictures.photovault.lockgallery.ss.extensions.filterDirectories
import gallery.hidepictures.photovault.lockgallery.ss.extensions.getDirectoriesToShow
import gallery.hidepictures.photovault.lockgallery.ss.extensions.getExcludedFolderPaths
import gallery.hidepictures.photovault.lockgallery.ss.extensions.listSafFolder
import gallery.hidepictures.photovault.lockgallery.ss.extensions.loadCachedDirectories
import gallery.hidepictures.photovault.lockgallery.ss.extensions.loadCachedMedia
import gallery.hidepictures.photovault.lockgallery.ss.extensions.mediumDao
import gallery.hidepictures.photovault.lockgallery.ss.extensions.prepareDirectories
import gallery.hidepictures.photovault.lockgallery.ss.extensions.removeCachedMedium
import gallery.hidepictures.photovault.lockgallery.ss.extensions.saveDirectory
import gallery.hidepictures.photovault.lockgallery.ss.extensions.shouldTrackOpens
import gallery.hidepictures.photovault.lockgallery.ss.extensions.toDistinctPathKey
import gallery.hidepictures.photovault.lockgallery.ss.extensions.updateDirectoriesCache
import gallery.hidepictures.photovault.lockgallery.ss.helpers.DirectoryLoader
import app.gallery.model.Directory
import gallery.hidepictures.photovault.lockgallery.ss.models.RecycleItem
import gallery.hidepictures.photovault.lockgallery.zl.adapters.DirectoryAdapter
import gallery.hidepictures.photovault.lockgallery.zl.adapters.GridSpacingDecoration
import gallery.hidepictures.photovault.lockgallery.zl.content.FileLocker
import gallery.hidepictures.photovault.lockgallery.zl.content.MediaLockTask
import gallery.hidepictures.photovault.lockgallery.zl.interfaces.FolderOperationListener
import gallery.hidepictures.photovault.lockgallery.zl.listeners.MediaListener
import gallery.hidepictures.photovault.lockgallery.zl.tools.ToastUtils
import gallery.hidepictures.photovault.lockgallery.zl.tools.ToastUtils2
import gallery.hidepictures.photovault.lockgallery.zl.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.zl.utils.logEvent
import java.io.File
import kotlin.jvm.internal.Ref
import models.FileDirItem

/**
 * Besides the Activity lifecycle, it answers adapter callbacks through FolderOperationListener and
 * MediaListener: lockFolders, importFolders, reloadDirectories, reloadAfterImport and the
 * selection hooks.
 */
open class ZLVideoActivity : BaseActivity(), FolderOperationListener, MediaListener {

    /**
     * Every cell takes one span, so a grid with spanCount N shows N folders per row. setupToolbar
     * installs it.
     */
    class SingleSpanLookup : GridLayoutManager.SpanSizeLookup() {
          override fun getSpanSize(position:Int):Int = 1
      }

    class ScrollStateListener : RecyclerView.OnScrollListener(){
         override fun onScrollStateChanged(recyclerView:RecyclerView,newState:Int){}
    }

    /**
     * Builds the confirmation text for deleting the chosen folders and passes it, with items and
     * the permanent flag, to deleteOrMove. paths are the chosen files, and only the directories
     * among them count toward the message. items are what actually gets removed. permanent selects
     * direct deletion over the recycle bin.
     */
    inner class ConfirmDeleteAction(private val paths:ArrayList<File>,
        private val items:ArrayList<FileDirItem>,
        private val permanent:Boolean
    ) : Function0<Unit> {
        override operator fun invoke(){
            // A reference to getAllDirectories, invoked below with this activity, only when extra
            // known folders have to be added to the list.
            val f = ::getAllDirectories

            // Filled as a side effect by FileToItemMapper with "absolute path + /" for each chosen
            // directory whose path contains "/WhatsApp/Media".
            val folderPaths = ArrayList<String>()
            // Plain files in paths are dropped here, so they add nothing to the count in the
            // message.
            val dirs:List<File> =paths.filter(IsDirectoryFilter::accept)
            // Mapping has to run before the check below, because the mapping is what fills
            // folderPaths.
            val list2 = ArrayList(dirs.map(FileToItemMapper(folderPaths)))
            if(config.showHiddenFolders()&&!folderPaths.isEmpty()){
                // also take known directories lying under one of the collected folders
                val tmp = f.invoke(this@ZLVideoActivity)
                // The match is a substring test against paths ending in a slash. A known folder
                // "/s/WhatsApp/Media/Video" matches "/s/WhatsApp/Media/", but
                // "/s/WhatsApp/MediaOld" does not.
                val sl=tmp.filter({path -> folderPaths.any{path.path.contains(it)}})
                for(s in sl){
                    val fdi = FileDirItem(s.path, s.name, true)
                    list2.add(fdi)
                }
            }

            // When no directory was chosen, deleteOrMove is never called, so nothing is confirmed
            // or deleted.
            if(list2.isEmpty()){
                return
            }

            // The first entry supplies the folder name for the single-folder message.
            val fileDirItem =list2.first()
             val size = list2.size

            // One folder always gets deleting_folder with its name, even with the bin on. With
            // more folders, the bin enabled and permanent false, the text is the
            // moving_items_into_bin plural. Otherwise it is the deleting_items plural. Example:
            // three folders, bin on, permanent false gives the "moving 3 items" form. The count is
            // list2.size, not items.size.
            val msg = when {
                size == 1 -> {
                    String.format(getString(R.string.deleting_folder), fileDirItem.name)
                }
                (config.isMoveToBinEnabled() && permanent == false) -> {
                    resources.getQuantityString(
                        R.plurals.moving_items_into_bin,
                        list2.size,
                        list2.size
                    )
                }
                else -> {
                    resources.getQuantityString(R.plurals.deleting_items, list2.size, list2.size)
                }
            }

            val activity = this@ZLVideoActivity
            activity.asActivity()
            // deleteOrMove decides, with the permanent flag, whether the user agreed. Its answer
            // arrives in DeleteConfirmCallback, which carries the prepared message.
            activity.deleteOrMove(permanent,items,
                DeleteConfirmCallback(msg))
        }
        /**
         * Runs with the confirmation answer. On true it shows the message, opens the progress
         * dialog and then either moves items to the bin one result at a time or locks them
         * directly. On false it does nothing.
         */
        inner class DeleteConfirmCallback(private val message:String) : Function1<Boolean,Unit> {
            override operator fun invoke(ok:Boolean){
                if (ok) {
                    val activity = this@ZLVideoActivity
                    activity.showMessage(message, important = true)
                    // The dialog goes through runOnUiThread, so it is built on the main thread
                    // whichever thread delivers the answer.
                    activity.runOnUiThread(ShowProgressRunnable())

                    // pathArray keeps the items' paths in order. Its size is the total that
                    // MoveToBinCallback waits for.
                    val pathArray = ArrayList<String>()
                    items.forEach({
                        pathArray.add(it.path)
                    })
                    // The non-permanent route sends every path to moveToBin. One shared counter,
                    // starting at 0, is counted up by each result callback.
                    if (!permanent) {
                        logEvent(activity, "comment to recycle numbers" + pathArray.size)
                        // An IntRef lets the nested callback change the count in place across
                        // several invocations.
                        val counter = Ref.IntRef()
                        counter.element = 0
                        val parent = this@ZLVideoActivity
                        parent.moveToBin(
                            pathArray,
                            MoveToBinCallback(counter,pathArray)
                        )
                    } else {
                        // The permanent route skips the bin and hands both path lists straight to
                        // lockItemsFromActivity.
                        lockItemsFromActivity(activity, items, pathArray, paths, permanent)
                        logEvent(activity, "comment to delete numbers" + pathArray.size)
                    }
                }
            }
            /**
             * moveToBin calls this once per result. The shared counter decides when the last
             * result has arrived, and only then is lockItemsFromActivity called.
             */
            inner class MoveToBinCallback(private val counter:Ref.IntRef,private val paths:ArrayList<String>) : Function1<Boolean,Unit> {
                override operator fun invoke(ok:Boolean){
                    // The counter moves on both success and failure, so a failed item still counts
                    // toward the total.
                    counter.element++
                    if(ok){
                        runOnUiThread(ProgressIncrementRunnable(counter,paths))
                        // Completion is checked only in the success branch. If the result that
                        // brings the counter to paths.size is a failure, the hide branch runs and
                        // lockItemsFromActivity is not called.
                        if(counter.element==paths.size){
                            val act = ::lockItemsFromActivity
                            act.invoke(this@ZLVideoActivity,items,paths,this@ConfirmDeleteAction.paths,permanent)
                        }
                        return
                    }

                    // On a failed move the failure is reported and the progress dialog is
                    // dismissed. Later callbacks still count up and may update the dialog.
                    val activity = this@ZLVideoActivity
                    activity.asContext()
                    DebugLog.report(activity,"移动到回收站失败")
                    val parent = this@ZLVideoActivity
                    parent.runOnUiThread(ProgressHideRunnable())
                }
                inner class ProgressIncrementRunnable(private val counter:Ref.IntRef,private val paths:ArrayList<String>) : Runnable {
                    override fun run(){
                        // Shows half the counter against the total. Example: 4 paths with 2
                        // results so far shows 1 of 4.
                        getLoadingDialog(this@ZLVideoActivity)?.update(counter.element/2,paths.size)
                    }
                }

                inner class ProgressHideRunnable : Runnable {
                    override fun run(){
                        getLoadingDialog(this@ZLVideoActivity)?.dismiss()
                    }
                }


            }


            /**
             * Replaces the loading dialog with a fresh ProgressListener and starts it at 0 of
             * items.size.
             */
            inner class ShowProgressRunnable : Runnable {
                override fun run() {
                    val activity = this@ZLVideoActivity
                        setLoadingDialog(activity, ProgressListener(activity))
                    getLoadingDialog(activity)?.update(0,items.size)
                }
            }

        }

    }

    /**
     * Turns each directory File into a FileDirItem flagged as a directory. As a side effect,
     * WhatsApp media folders go into the shared list that ConfirmDeleteAction uses to add known
     * subfolders.
     */
    class FileToItemMapper(private val foder:ArrayList<String>) : Function1<File,FileDirItem> {
        override operator fun invoke(file:File):FileDirItem{
                val filePath = file.absolutePath
                val name = filePath
                if (name.contains("/WhatsApp/Media")) {
                    (foder).add(filePath + "/")
                }
                return FileDirItem(
                    filePath,
                    file.name, true
                )
            }
    }

    /**
     * Used as a method reference in filter. java.io.File.isDirectory is false for paths that do
     * not exist, so those are dropped too.
     */
    object IsDirectoryFilter{
        fun accept(file:File):Boolean{
                return file.isDirectory
        }
    }

    /**
     * Result callback for deleteFileItems, taking (deleted, finished). finished dismisses the
     * dialog and starts DeleteFilesTask in the background. deleted counts one item and updates
     * progress. A call with neither flag dismisses the dialog after 80 ms. counter is shared
     * across calls. halfway and baseProgress only shape the progress numbers.
     */
    inner class DeleteResultHandler(private val files:ArrayList<File>,
        private val pwd:String,
        private val items:ArrayList<FileDirItem>,
        private val counter:Ref.IntRef,
        private val halfway:Boolean,
        private val baseProgress:Int,
        private val allItems:ArrayList<FileDirItem>
        ) : (Boolean, Boolean) -> Unit {
        override operator fun invoke(deleted:Boolean,finished:Boolean) = onResult(deleted,finished)
        private fun onResult(deleted:Boolean,finished:Boolean){
             // finished is tested first, so a finishing call never counts its deleted flag.
             if (finished) {
                 val activity = this@ZLVideoActivity
                 getLoadingDialog(activity)?.dismiss()
                 runInBackground(DeleteFilesTask())
                 return

             }
            if(deleted) {
                counter.element++
                runOnUiThread(ProgressUpdateRunnable())
            }else{
                 // The dismissal is posted to the main looper with an 80 ms delay instead of
                 // running inline.
                 val main = Looper.getMainLooper()
                 val handler = Handler(main)
                 handler.postDelayed(ProgressDismissRunnable(), 80L)
             }
        }

        /**
         * Post-deletion work on the folders. Each file may be deleted directly and is added to the
         * excluded set, the selected path is cleared if it pointed there, and the grid is
         * reloaded. Folders left empty may then be removed, and finishDelete closes the operation.
         */
        inner class DeleteFilesTask : Function0<Unit> {
            override operator fun invoke(){
              deleteFiles()
            }
            fun deleteFiles(){
                val activity = this@ZLVideoActivity
                for(file in files) {
                    val filePath = file.absolutePath
                    // isDirectDelete decides from the folder path and the storage path passed in
                    // as pwd.
                    val isDirectDelete = activity.isDirectDelete(filePath,pwd)
                    if(isDirectDelete){
                        // java.io.File.delete removes only files and empty directories. A folder
                        // that still has content stays on disk, and the steps below run for it
                        // anyway.
                        file.delete()
                    }
                    val directoryStore = activity.directoryStore
                    // Every folder is excluded, whether or not it was deleted, so it leaves the
                    // grid on the next scan.
                    directoryStore.addExcluded(file.absolutePath)
                    // An empty selected path stops config from pointing at a folder that is being
                    // removed.
                    if (file.absolutePath == activity.config.selectedPath) {
                        activity.config.updateSelectedPath("")
                    }
                }

                // The reload is posted to the UI thread before the empty-folder cleanup, so the
                // grid can refresh once more after the cleanup through the normal scan cycle.
                runOnUiThread(RefreshRunnable())

                val isDirectoriesLoading = activity.config.isDirectoriesLoading()
                if(isDirectoriesLoading) {
                    // folders left empty by the deletion are removed as well
                    val deletePath: ArrayList<File> = ArrayList<File>()
                    files.forEach({
                        val hidePath = it.absolutePath


                        val isNoMedia = hidePath.isNoMedia()
                        // A folder counts as emptied when its path is not a no-media path, it is
                        // still a directory, and countChildren(activity, true) returns zero.
                        if (!isNoMedia && it.isDirectory && it.toDirItem(activity).countChildren(activity, true) == 0) {
                            deletePath.add(it)
                        }
                    })

                    // Deletion happens in a second pass, so files is not changed while it is being
                    // checked.
                    deletePath.forEach({
                        activity.deleteItem(it.toDirItem(activity), false, false)
                    })
                }
                // finishDelete receives the items with EmptyAction, which ignores completion.
                activity.finishDelete(items,EmptyAction)
            }
            inner class RefreshRunnable : Runnable {
                override fun run() {
                    val activity = this@ZLVideoActivity
                    activity.reloadAfterImport()
                }
            }

        }

        /**
         * With halfway false the dialog shows baseProgress + counter/2. Example: 5 items give a
         * baseProgress of 3 in deleteFolders, and counter 4 shows 5 of 5. With halfway true it
         * shows the raw counter, so 4 of 5.
         */
        inner class ProgressUpdateRunnable : Runnable {
             override fun run() {
                 val dialog = getLoadingDialog(this@ZLVideoActivity)
                 val halfWay = this@DeleteResultHandler.halfway
                 if (!halfWay) {
                     val base = this@DeleteResultHandler.baseProgress
                     dialog?.update(base + this@DeleteResultHandler.counter.element / 2, this@DeleteResultHandler.allItems.size)
                 } else {
                     dialog?.update(this@DeleteResultHandler.counter.element, this@DeleteResultHandler.allItems.size)
                 }
            }
        }
        /**
         * Closes the dialog for the neither-deleted-nor-finished case, after the 80 ms delay.
         */
        inner class ProgressDismissRunnable : Runnable {
            override fun run(){
                getLoadingDialog(this@ZLVideoActivity)?.dismiss()
            }
        }

    }

    /**
     * Completion callback for finishDelete that takes no action.
     */
    object EmptyAction: Function0<Unit> {
        override operator fun invoke(){
          doNothing()
        }

        private fun doNothing(){

        }
    }

    /**
     * Installs an adapter on the grid and then calls refreshGridFromListener. updateDirectoryList
     * posts it through runOnUiThread because that method is also called from background scans.
     */
    class SetAdapterRunnable(private val adapter:DirectoryAdapter,
        private val activity:ZLVideoActivity
    ) : Runnable {
        override fun run(){
            val grid = activity.findViewById<MyRecyclerView>(Ids.directories_grid)!!
            grid.adapter=adapter
            refreshGridFromListener(activity)
        }
    }

    /**
     * Prefix for the debug toast shown when locking fails.
     */
    private val tag: String = "ZLVideoActivity"

    /**
     * These permission flags start as false. They feed the image and video arguments of
     * getMediaInFolder and the extras that startPickerActivity adds.
     */
    private var allowImages = false
    private var allowVideos = false
    private var allowImagesIntent = false
    private var allowVideosIntent = false
    private var allowAnyType = false
    private var setWallpaperMode = false
    private var allowMultiple = false

    /**
     * Request codes for startActivityForResult: 2 for a normal pick, 3 for wallpaper mode.
     */
    private val requestCodePick = 2
    private val requestCodeWallpaper = 3

    /**
     * Blocks loadDirectories from starting again. loadDirectories sets it, and processDirectories
     * clears it at entry and again after the first pass.
     */
    private var isProcessing = false
    /**
     * Saved in onSaveInstanceState and read back in onRestoreInstanceState, so it survives
     * recreation.
     */
    private var wasProtectionHandled = false
    /**
     * loadDirectories sets it and processDirectories clears it. Both scan loops return as soon as
     * it is true, so a new load stops a scan that is still running.
     */
    private var isRefreshCancelled = false

    /**
     * Passed to DirectoryAdapter.updateDirs when an existing adapter gets a new list.
     */
    private var isPickMode = false

    private val refreshDelayMs = 3000L // 3 seconds delay
    /**
     * Storage snapshots from the last poll. Starting at 0, the first poll whose snapshots differ
     * from 0 triggers a reload.
     */
    private var lastPrimarySnapshot: Long = 0
    private var lastSecondarySnapshot: Long = 0

    // Grid listener for zoom functionality
    private var gridScrollListener: MyRecyclerView.GridScrollListener? = null

    // Loading state
    private var isLoading = false
    /**
     * True while processDirectories is scanning, and exposed through isDirectoriesLoading().
     */
    private var isDirectoriesLoading = false


    fun isDirectoriesLoading(): Boolean {
        return isDirectoriesLoading
    }


    private var loadingDialog: ProgressListener? = null

    /**
     * Last full scan result. getDirectoriesToShow uses it as the grouping base, and navigateUp
     * redraws from it.
     */
    private var allDirectories = ArrayList<Directory>()
    //     加载文件夹
    private var directoryLoader: DirectoryLoader? = null
//     自动刷新
    private val handler = Handler()


    /**
     * Only the protection flag is added to the state bundle.
     */
    public override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)

        // Save the protection flag
        savedInstanceState.putBoolean("was_protection_handled", wasProtectionHandled)
    }

    /**
     * Falls back to false when the bundle lacks the key.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Restore the protection flag
        wasProtectionHandled = savedInstanceState.getBoolean("was_protection_handled", false)
    }


    public override fun onStop() {
        super.onStop()
    }

    /**
     * Returns this activity typed as Activity, for callers that need that type.
     */
    fun asActivity(): Activity {
        return this
    }

    fun asContext(): Context {
        return this
    }

    /**
     * isLoading makes processDirectories return at once and makes scheduleRefresh postpone its
     * poll. The import callbacks set it back to false.
     */
    fun setLoading(loading: Boolean) {
        this.isLoading = loading
    }

    // Get current list of displayed directories
    private fun getCurrentDirectories(): ArrayList<Directory> {
        // Empty list before any DirectoryAdapter is attached.
        return getDirectoryAdapter()?.getDirectories() ?: ArrayList()
    }

    /**
     * 加载目录列表
     */
    private fun loadDirectories() {
        // A call made while an earlier load has not reached processDirectories yet is dropped.
        if (isProcessing) return

        // Setting cancel first makes any scan loop still running stop at its next check.
        isRefreshCancelled = true
        isProcessing = true

        // Cached directories go through prepareDirectories and then processDirectories inside
        // ensureBackgroundThread blocks.
        loadCachedDirectories(true, false) { directories ->
            ensureBackgroundThread {
                val distinct = prepareDirectories(directories)
                processDirectories(distinct)
            }
        }

        // Separately, after a 1 second sleep, the adapter's items are refreshed whether or not the
        // scan has finished.
        ensureBackgroundThread {
            Thread.sleep(1000L)
            getDirectoryAdapter()?.refreshItems()
        }
    }

    // Helper to get directory adapter
    private fun getDirectoryAdapter(): DirectoryAdapter? {

        // Null until a DirectoryAdapter is attached, or when the grid holds another adapter type.
        // The !! throws if the layout has no grid view.
        val recyclerView = findViewById<MyRecyclerView>(Ids.directories_grid)!!

        return recyclerView.adapter as? DirectoryAdapter
    }


    /**
     * 扫描目录，获取媒体数据、更新数据库
     */
    private fun processDirectories(
        dirs: ArrayList<Directory>,
        needScanHidden: Boolean = true
    ) {
        // Clears the re-entry guard right away, so a later loadDirectories can cancel this scan
        // and start over.
        isProcessing = false

        // While an import is running, nothing is scanned.
        if (isLoading) return

        isRefreshCancelled = false
        isDirectoriesLoading = true

        // dirsOwn is the working list. The loops below change and push it, and it finally becomes
        // allDirectories.
        val dirsOwn = filterDirectories(dirs)

        // Update allDirectories
        if (config.isSubfolderGroupingEnabled()) {
            // With subfolder grouping, allDirectories is replaced before the scan, so group
            // navigation has a base list while the scan runs.
            allDirectories = ArrayList(dirsOwn)
        }

        // Any earlier loader is cancelled and a new one is made for this scan. The later
        // directoryLoader!! calls use whatever loader the field holds at that moment.
        directoryLoader?.setCancelled(true)
        directoryLoader = DirectoryLoader(applicationContext)

        // Images are included when allowImages or allowImagesIntent is set. The same rule applies
        // to videos.
        val getImages = allowImages || allowImagesIntent
        val getVideos = allowVideos || allowVideosIntent
        val hiddenPath = config.getCovers()
        // The hidden-media switch is bit value 4 of the global filter flags.
        val shouldShowHidden =
            (config.getFilterFlags() and 4) != 0
        val excludedFolderPaths = getExcludedFolderPaths()

        // Paths to drop are collected during the loop and removed after it, so dirsOwn is not
        // changed while it is being iterated.
        val removeDirs = ArrayList<String>()

        // 遍历目录
        try {
            for (dir in dirsOwn) {
                // This return leaves the whole method, so the state resets and the hidden-folder
                // pass below do not run.
                if (isRefreshCancelled || isDestroyed || isFinishing) return

                val folderFlags = config.getFolderFlags(dir.path)
                val folderOptions = config.getFolderOptions(dir.path)
                // True when any of these bits is set: global filter bit 8, folder flag bit 8, or
                // folder option bits 4 or 0x80. Example: folder options 0x84 alone are enough.
                val getOnlySubAb = (config.getFilterFlags() and 8) != 0
                        || (folderFlags and 8) != 0
                        || (folderOptions and 4) != 0
                        || (folderOptions and 0x80) != 0
                // The same rule with global and folder bit 2 and option bits 2 or 0x40.
                val isFolder = (config.getFilterFlags() and 2) != 0
                        || (folderFlags and 2) != 0
                        || (folderOptions and 2) != 0
                        || (folderOptions and 0x40) != 0

                // Lists the folder's media with the switches computed above. The final false is
                // passed the same way in both loops.
                val media = directoryLoader!!.getMediaInFolder(
                    dir.path, getImages, getVideos, getOnlySubAb, isFolder,
                    shouldShowHidden, excludedFolderPaths, false
                )

                val directory: Directory
                if (media.isEmpty()) {

                    // A folder without the no-media flag is dropped as soon as it yields no media.
                    if (!dir.isAddNoMediaFlag) {
                        removeDirs.add(dir.path)
                    } else {
                        // A flagged folder is dropped as well when media files still lie in it
                        val files = if (StorageUtils.isSafPath(this@ZLVideoActivity, dir.path)) listSafFolder(dir.path) else File(dir.path).list()
                                ?.toList()
                        val existData = files?.any { it?.isMediaFile() == true } == true
                        if (existData) {
                            removeDirs.add(dir.path)
                        }
                    }

                    // An empty folder is rebuilt with zero counts, keeping its path, name,
                    // location, sort value and flag.
                    directory = Directory(
                        null, dir.path, "", dir.name, 0, 0L, 0L, 0L,
                        dir.location, 0, dir.sortValue, dir.isAddNoMediaFlag
                    )
                } else {
                    directory = createDirectoryFromMedia(
                        dir.id,
                        dir.path,
                        media,
                        hiddenPath,
                        shouldShowHidden
                    )
                }

                // copy shows Directory is a data class, so != compares every constructor property.
                // Nested counts are set to 0 first so they cannot trigger an update. Only a folder
                // that changed is written back, pushed to the UI and has its media reconciled.
                if (dir.copy(nestedCount = 0, nestedMediaCount = 0) != directory) {

                    dir.tmb = directory.tmb
                    dir.name = directory.name
                    dir.mediaCnt = directory.mediaCnt
                    dir.modified = directory.modified
                    dir.taken = directory.taken
                    dir.size = directory.size
                    dir.types = directory.types
                    // The sort value is recomputed from the fresh media, because name and size may
                    // have changed.
                    dir.sortValue = getDirectorySortingValue(media, dir.path, dir.name, dir.size)

                    // The grid is refreshed once for every changed folder.
                    updateDirectoryList(dirsOwn)

                    saveDirectory(dir)

                    // Reconciles the cached media rows for this folder with the fresh scan.
                    loadCachedMedia(dir.path, true, false) {
                        it.forEach { item ->
                            if (!dir.isRecycleBin) {
                                // Outside the recycle bin, the cached favorite flag is copied onto
                                // matching fresh items, so a rescan keeps favorites.
                                media.forEach { mediaItem ->
                                    if (mediaItem.matches(item))
                                        mediaItem.isFavorite = (item as RecycleItem).isFavorite
                                }
                            }

                            // A cached item whose path is missing from the fresh scan is removed
                            // from the cache, unless another operation is running.
                            val albumsItem = item as? RecycleItem
                            val pathToDB = albumsItem?.path
                            if (albumsItem != null && pathToDB != null
                                && !media.containsSameItem(albumsItem)
                                && !isOperationRunning()
                            ) removeCachedMedium(albumsItem.path)
                        }
                    }

                    // Save to database
                    if (!dir.isRecycleBin) {
                        // Fresh media is saved for every changed folder except the recycle bin.
                        mediumDao.insertAll(media)
                        isDirectoriesLoading = false
                    }

                }
            }

            // Dropped folders leave the list, but only unflagged ones are deleted from the
            // directory table. Example: A (unflagged, empty) and B (flagged, with media files on
            // disk) both disappear from the grid, and only A's row is deleted.
            if (removeDirs.isNotEmpty()) {
                val dirsToRemove = dirsOwn.filter { removeDirs.contains(it.path) }
                val normalDirs = dirsToRemove.filter { !it.isAddNoMediaFlag }
                for (dirDatabase in normalDirs) {
                    directoryDao.deleteDirectory(dirDatabase.path)
                }
                dirsOwn.removeAll(dirsToRemove)
                updateDirectoryList(dirsOwn)

            }
        } catch (e: Exception) {
        }


        // Both flags reset once the pass over cached folders is done.
        isProcessing = false
        isDirectoriesLoading = false

        // 扫描隐藏的文件夹
        if (!needScanHidden) return

        // Candidate paths come from the loader plus the "favorites" and, when enabled,
        // "recycle_bin" pseudo-folders.
        val dirPaths = directoryLoader!!.getFolderPaths()
        dirPaths.add("favorites")
        // When the bin is disabled, its name is removed in case the loader listed it.
        if (config.isRecycleBinEnabled())
            dirPaths.add("recycle_bin")
        else
            dirPaths.remove("recycle_bin")
        // step 1
        dirsOwn.forEach { dirPaths.remove(it.path) }

        // step 2
        var index = 0
        // True when nothing was cached. It decides below whether every newly found folder is drawn
        // immediately.
        var hasHidden = dirsOwn.isEmpty()
        // Upper bound on folders added between two UI pushes in large scans.
        val chunkSize = 6
        var currentChunkIndex = 0

        // Second pass: paths the cache did not know are scanned and appended as new folders.
        for (curPath in dirPaths) {
            if (isRefreshCancelled || isDestroyed || isFinishing) return

            // index counts processed paths from 1, so index >= dirPaths.size marks the last one.
            index++

            val folderFlags = config.getFolderFlags(curPath)
            val folderOptions = config.getFolderOptions(curPath)
            val getOnlySubAb = (config.getFilterFlags() and 8) != 0
                    || (folderFlags and 8) != 0
                    || (folderOptions and 4) != 0
                    || (folderOptions and 0x80) != 0
            val isFolder = (config.getFilterFlags() and 2) != 0
                    || (folderFlags and 2) != 0
                    || (folderOptions and 2) != 0
                    || (folderOptions and 0x40) != 0
            // Unlike the first pass, videos are always requested here.
            val media = directoryLoader!!.getMediaInFolder(
                curPath, getImages, true,
                getOnlySubAb, isFolder, shouldShowHidden, excludedFolderPaths, false
            )
            if (media.isEmpty()) {

                // Last item
                if (index >= dirPaths.size) {
                    // When the last path is empty and nothing was found at all, the loop ends
                    // here. Otherwise the list is cleaned and redrawn.
                    if (dirsOwn.isEmpty()) {
                        break
                    } else {
                        removeHiddenDirectories(dirsOwn)
                        updateDirectoryList(dirsOwn)
                    }
                }
            } else {
                // Builds a new directory entry from the media found at this path.
                val directory = createDirectoryForPath(
                    curPath,
                    media,
                    hiddenPath,
                    shouldShowHidden
                )

                dirsOwn.add(directory)

                // Counts folders added since the last UI push.
                currentChunkIndex++
                // Add limit to reduce times for refresh UI
                if (!hasHidden && dirPaths.size > 50) {
                    // With a cached list already showing and more than 50 candidates, the grid
                    // refreshes only after more than 6 additions or at the last path. Example: 120
                    // paths, each with media, refresh at every 7th addition. Otherwise every
                    // addition refreshes, and hasHidden turns false so later additions are
                    // batched.
                    if (currentChunkIndex > chunkSize || index >= dirPaths.size) {
                        updateDirectoryList(dirsOwn)
                        currentChunkIndex = 0
                    }
                } else {
                    updateDirectoryList(dirsOwn)
                    hasHidden = false
                }

                // Save to database
                try {
                    // A failed insert is swallowed, so one bad path does not stop the scan. The
                    // recycle bin's media rows are not inserted.
                    directoryDao.insert(directory)

                    if (curPath != "recycle_bin") {
                        mediumDao.insertAll(media)
                        isDirectoriesLoading = false
                    }
                } catch (ignored: Exception) {
                }
            }
        }

        // Final reset after the second pass, however the loop ended.
        isDirectoriesLoading = false

        runOnUiThread {
            // Clears the adapter's pending-refresh flag on the UI thread once scanning is done.
            if (getDirectoryAdapter()?.isRefreshPending() == true) {
                getDirectoryAdapter()?.setRefreshPending(false)
            }
        }

        // Auto-refresh logic: schedule periodic refresh after scanning
        scheduleRefresh()

        runOnUiThread {
            // An empty result is still pushed, so the empty label appears, and the first grid cell
            // is invalidated.
            if (dirsOwn.isEmpty()){
                updateDirectoryList(dirsOwn)

                findViewById<RecyclerView>(Ids.directories_grid)!!.adapter?.notifyItemChanged(0)
            }
        }

        // 不展示 已删除/空文件夹
        removeHiddenDirectories(dirsOwn)

        // Update known folder paths
        val hiddenAlbums = config.getKnownFolders() as HashSet<String>
        // Scanned paths are added to the known-folder set. Nothing here removes paths from it.
        for (dir in dirsOwn) {
            hiddenAlbums.add(dir.path)
        }
        // When storing the set throws, an empty set is written instead.
        try {
            config.setKnownFolders(hiddenAlbums)
        } catch (ignored: Exception) {
            config.setKnownFolders(HashSet())
        }

        // Keep a copy of all scanned folders
        allDirectories = ArrayList(dirsOwn)
        // With more than 55 folders, crowded Android/data subtrees are checked for exclusion.
        if (allDirectories.size > 55) {
            excludeAndroidDataFolders()
        }

        // Clears the last opened path and records whether more than one real folder exists.
        // Example: Camera, Movies and recycle_bin count as 2, so the value is true.
        ensureBackgroundThread {
            if (config.getLastOpenedPath().isNotEmpty()) {
                config.setLastOpenedPath("")
            }
            config.setHasMultipleFolders(
                allDirectories.filter { !it.isRecycleBin && !it.isFavoriteFolder }.size > 1
            )
        }
    }

    /**
     * 自动刷新
     */
    private fun scheduleRefresh() {
        // Once the activity is destroyed, polling stops for good.
        if (isDestroyed) return

        // During an import the poll re-posts itself every 3 seconds.
        // removeCallbacksAndMessages(null) clears every queued callback on this handler first, so
        // no earlier poll is left in the queue.
        if (isLoading) {
            // 如果正在加载文件夹，那么刷新拖一拖
            handler.postDelayed({
                handler.removeCallbacksAndMessages(null)
                scheduleRefresh()
            }, refreshDelayMs)

            return
        }

        // 延迟 3s 刷新
        handler.postDelayed({
            // Snapshots are read in the background and compared with the ones from the last poll.
            ensureBackgroundThread {
                val primarySnapshot = getPrimarySnapshot()
                val secondarySnapshot = getSecondarySnapshot()

                // 和上次比较，没有新增，或删除则先不用刷新
                if (lastPrimarySnapshot == primarySnapshot && lastSecondarySnapshot == secondarySnapshot) {
                    // When nothing changed, the queue is cleared and the next poll is scheduled,
                    // so polling runs as a loop.
                    handler.removeCallbacksAndMessages(null)
                    scheduleRefresh()
                } else { // 有变化，记录，刷新文件夹
                    // New snapshots are stored before loading. loadDirectories leads into
                    // processDirectories, which ends by calling scheduleRefresh, so polling
                    // resumes after the reload.
                    lastPrimarySnapshot = primarySnapshot
                    lastSecondarySnapshot = secondarySnapshot
                    runOnUiThread {
                        loadDirectories()
                    }
                }
            }
        }, refreshDelayMs)
    }

    /**
     * Excludes folders under Android/data that hold more than 50 of the scanned folders
     */
    private fun excludeAndroidDataFolders() {
        // Runs in the background, and any exception ends the exclusion silently.
        ensureBackgroundThread {
            try {
                val storageRoot = StoragePaths.getStorageRoot()
                val checkedPaths = ArrayList<String>()
                val crowdedPaths = ArrayList<String>()
                // Paths are made relative by stripping the storage root, so prefixes can be
                // counted.
                val relativePaths = allDirectories.map { it.path.removePrefix(storageRoot) }
                    .toMutableList() as ArrayList<String>
                for (relativePath in relativePaths) {
                    val parts = relativePath.split("/")
                    var prefix = ""
                    // Prefixes grow one part at a time. For "/Android/data/app/cache" the parts
                    // give "/", "/Android/", "/Android/data/", "/Android/data/app/" and so on.
                    // Each prefix is counted only once, thanks to checkedPaths.
                    for (i in 0 until parts.size) {
                        prefix = prefix + parts[i] + "/"
                        if (!checkedPaths.contains(prefix)) {
                            val count = relativePaths.count { it.startsWith(prefix) }
                            // A prefix qualifies when more than 50 scanned folders lie under it
                            // and it contains "/Android/data", ignoring case.
                            if (count > 50 && prefix.contains("/Android/data", true)) {
                                crowdedPaths.add(prefix)
                            }
                        }
                        checkedPaths.add(prefix)
                    }
                }

                // Keep only the deepest matching folders
                crowdedPaths.removeAll(crowdedPaths.filter { path ->
                    path == "/" || crowdedPaths.any { it != path && it.startsWith(path) }
                })

                // Each crowded folder is rebuilt under the storage root and excluded only if
                // isValidFolder accepts it.
                val storagePath = config.getStoragePath()
                for (path in crowdedPaths) {
                    val file = File("$storageRoot/$path")
                    if (isValidFolder(file.absolutePath, storagePath)) {
                        config.addExcludedFolder(file.absolutePath)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 包含相同数据
     */
    private fun List<RecycleItem>.containsSameItem(item: RecycleItem): Boolean {
        // Linear scan by path. TextUtils.equals treats two null paths as equal.
        forEach {
            if (TextUtils.equals(it.path, item.path))
                return true
        }
        return false
    }

    /**
     * open directory from path
     * @param path open selected path
     */
    private fun openDirectory(path: String, offset: Int) {
        val manager = this
        // The tracker source is set on every call, even when access is refused.
        PageTracker.source = "hl"

        // Nothing opens unless checkFolderAccess reports access.
        checkFolderAccess(path) { accessing ->
            if (accessing) {

                // The open count rises only when counting is not disabled and shouldTrackOpens
                // allows it.
                if (!manager.config.isOpenCountDisabled() && manager.shouldTrackOpens()
                ) manager.config.setFolderOpenCount(manager.config.getFolderOpenCount() + 1)

                // The Recent pseudo-folder built in updateDirectoryList opens ZLMediaActivity with
                // an empty directory and the show_all and recent extras, through a plain
                // startActivity.
                if (path == "video_recent_default_path") {

                    App.openedFromRecent = true

                    DebugLog.logEvent(applicationContext, "Video首页", "Video首页Recent点击")

                    asActivity().startActivity(
                        Intent(asActivity(), ZLMediaActivity::class.java).apply {
                            putExtra("directory", "")
                            putExtra("show_all", true)
                            putExtra("show_recent", true)
                            putExtra("show_recent_from_main_recent", true)
                            putExtra("is_from_video_activity", true)
                        }
                    )
                } else {

                    DebugLog.logEvent(applicationContext, "Video首页", "Video首页文件夹点击")

                    // Real folders go through startPickerActivity, so the pick and wallpaper
                    // extras apply. is_empty_dir is true when the media count passed as offset is
                    // 0 or less.
                    startPickerActivity(
                        Intent(
                            this,
                            ZLMediaActivity::class.java
                        ).apply {
                            putExtra("directory", path)
                            putExtra("is_empty_dir", offset <= 0)
                            putExtra("show_media_from_main_folder", true)
                            putExtra("is_from_video_activity", true)

                        }
                    )
                }
            }
        }
    }

    private fun onDirectoriesChanged(dirs: ArrayList<Directory>) {
    }

    /**
     * A full rebind, needed after a span change, because every cell's size depends on the column
     * count.
     */
    private fun refreshDirectoryGrid() {
        val recyclerView = findViewById<MyRecyclerView>(Ids.directories_grid)!!
        recyclerView.adapter?.notifyDataSetChanged()

        getDirectoryAdapter()?.getDirectories()?.let { onDirectoriesChanged(it) }
    }

    /**
     * Pull-to-refresh follows the config each time this runs, which is on every resume, before
     * loading.
     */
    private fun refreshLayoutAndLoad() {

        val refresher = findViewById<SwipeRefreshLayout>(R.id.directories_refresh_layout)!!
        refresher.isEnabled = config.isPullToRefreshEnabled()

        // Load directories
        loadDirectories()
    }

    /**
     * Every refresh request goes to reloadContent, whatever its requestCode.
     */
    override fun onRefreshRequested(requestCode: Int) {
        reloadContent()
    }

    override fun onSelectionChanged(count: Int) {
    }

    override fun onSelectionCleared(code: Int) {
    }

    override fun onPathsChanged(paths: ArrayList<String>) {
    }

    private fun applyLayoutMode() {

        // RecyclerView orientation constants are 0 for horizontal and 1 for vertical. The refresh
        // layout wraps content along the scroll direction and fills the other one.
        val manager =
            findViewById<MyRecyclerView>(Ids.directories_grid)!!.layoutManager as MyGridLayoutManager

        val recyclerView =
            findViewById<MyRecyclerView>(Ids.directories_grid)!!

        // The cast expects the grid to sit in a RelativeLayout, whose top and bottom margins are
        // reset here.
        val params = recyclerView.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = 0
        params.bottomMargin = 0

        findViewById<MyRecyclerView>(Ids.directories_grid)!!.setHasFixedSize(true)

        if (config.isHorizontalScrolling()) {
            manager.orientation = 0

            val layout = findViewById<SwipeRefreshLayout>(R.id.directories_refresh_layout)!!
            layout.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else {
            manager.orientation = 1

            val layout = findViewById<SwipeRefreshLayout>(R.id.directories_refresh_layout)!!
            layout.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // The column count comes from config, the same value zoomInGrid and zoomOutGrid write.
        manager.spanCount = config.getDirColumnCount()
    }

    private fun refreshLayout() {
        applyLayoutMode()
    }

    private fun refreshGridIfEnabled() {
        if (config.isHorizontalScrolling()) {
            config.getViewType()
        }
    }


    /* ================= */
    /* ===== UI SETUP ===== */
    /* ================= */
    private fun setupToolbar() {
        // The toolbar becomes the action bar with an up arrow and the videos title.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar)!!)


        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.tab_videos)

        val manager =
            findViewById<MyRecyclerView>(Ids.directories_grid)!!.layoutManager as MyGridLayoutManager
        // Applies the one-span-per-cell rule to the grid.
        manager.spanSizeLookup = SingleSpanLookup()

        // Add item spacing once for grids with several columns
        if (findViewById<MyRecyclerView>(Ids.directories_grid)!!.itemDecorationCount <= 0 && manager.spanCount > 1) {
            // Spacing is added only when the grid has no decoration yet and more than one column,
            // so repeated setup does not stack spacing.
            findViewById<MyRecyclerView>(Ids.directories_grid)!!.addItemDecoration(
                GridSpacingDecoration(
                    resources.getDimensionPixelSize(R.dimen.dp_18),
                    resources.getDimensionPixelSize(R.dimen.dp_12),
                    resources.getDimensionPixelSize(R.dimen.dp_6),
                    resources.getDimensionPixelSize(R.dimen.dp_16)
                )
            )
        }

        // Enter selection mode
        findViewById<TypeFaceTextView>(R.id.tv_select)!!.setOnClickListener {

            DebugLog.logEvent(this.applicationContext,  "Video首页", "Video首页Select点击")

            // The Select button puts the adapter into selection mode and redraws the selection
            // state.
            val adapter = getDirectoryAdapter()
            adapter?.enterSelectMode()

            adapter?.refreshSelectState()
        }

    }

    /* ================= */
    /* ===== FILE OPERATIONS ===== */
    /* ================= */

    override fun lockFolders(
        folders: ArrayList<File>,
        itemsToDelete: ArrayList<FileDirItem>,
        isPermanent: Boolean
    ) {
        // Captures the displayed folder paths in the background, then starts the deletion.
        ensureBackgroundThread {
            val paths = ArrayList(getCurrentDirectories().map { it.path })
            deleteFolders(itemsToDelete, paths, folders, isPermanent)
        }
    }

    // Deletes the given items; the result goes to DeleteResultHandler
    private fun deleteFolders(
        itemsToDelete: ArrayList<FileDirItem>,
        paths: ArrayList<String>,
        folders: ArrayList<File>,
        isPermanent: Boolean
    ) {
        // The storage path becomes the handler's pwd for the isDirectDelete checks.
        val storagePath = config.getStoragePath()
        val deletedCount = Ref.IntRef()

        // foldersCount is the size halved and rounded up. Example: 5 items give 2 with remainder
        // 1, so 3; 4 items give 2.
        val isFullDelCheck = itemsToDelete.size % 2
        val foldersCount = when (isFullDelCheck) {
            0 -> itemsToDelete.size.div(2)
            1 -> itemsToDelete.size.div(2) + 1
            else -> itemsToDelete.size / 2
        }

        // Positional mapping: folders become files, isPermanent becomes halfway and foldersCount
        // becomes baseProgress, and itemsToDelete serves as both items and allItems.
        deleteFileItems(
            itemsToDelete, callback = DeleteResultHandler(
                folders,
                storagePath,
                itemsToDelete,
                deletedCount,
                isPermanent,
                foldersCount,
                itemsToDelete
            )
        )
    }

    /**
     * Locks the chosen folders through FileLocker. Progress and results come back through
     * MediaLockTask.Callback, which manages the import dialog and the loading flag and reloads the
     * grid when done.
     */
    override fun importFolders(folders: ArrayList<Directory>) {
        // Folders with no media are skipped. When none are left, a toast is shown and nothing
        // starts.
        val toImport = ArrayList(folders.filter { it.mediaCnt > 0 })
        if (toImport.isEmpty()) {
            val message = getString(R.string.cannot_operate_empty_folder)
            showToast(message)
            return
        }

        // The locker is kept in a field so callbacks can clear it and so the permission request
        // can reach it.
        fileLocker = FileLocker()
        fileLocker?.importDirectories(toImport, object : MediaLockTask.Callback {
            // The locker is not cleared here, so the OTG permission request with code 1006 goes to
            // the same instance.
            override fun onPermissionRequired(failedPath: String) {
                if (isFinishing) return

                runOnUiThread {
                    importProgressDialog?.dismiss()
                }
                setLoading(false)

                getFileLocker()?.requestOtgPermission(this@ZLVideoActivity, 1006)
            }

            override fun onFailed(errorMessage: String?) {
                ToastUtils.debug(asContext(), "$tag-->lock文件失败")
                DebugLog.logMessage(
                    asContext(),
                    "Lock文件失败:$errorMessage"
                )
                // The locker is cleared before the finishing check, so it is released even when
                // the activity is closing.
                setFileLocker(null)
                if (isFinishing) return

                setLoading(false)

                // An error text goes into an alert dialog. Without one, a generic failure toast is
                // shown.
                if (errorMessage != null) {
                    AlertDialog.Builder(
                        this@ZLVideoActivity,
                        R.style.MyAlertStyle
                    ).apply {
                        setTitle(getString(R.string.import_failed))
                        setMessage(errorMessage)
                        setPositiveButton(R.string.ok, null)
                        show()
                    }
                } else {
                    ToastUtils2.showFailure(
                        asContext(),
                        R.string.import_failed
                    )
                }

                runOnUiThread {
                    importProgressDialog?.dismiss()
                }

                reloadAfterImport()

                getDirectoryAdapter()?.finishActMode()
            }

            override fun onCompleted(
                currentPaths: Set<String>,
                successCount: Int,
                failedCount: Int,
                errorMsg: String?,
                isOtg: Boolean
            ) {
                // Cleared first, as in onFailed, so it is released even when finishing.
                setFileLocker(null)
                if (isFinishing) return

                // Import completed - show success message
                setLoading(false)
                runOnUiThread {
                    importProgressDialog?.dismiss()
                }

                // The message depends on failures. Example: 8 locked and 2 failed gives
                // lock_file_success_failed with 8 and 2.
                val resultMessage = if (failedCount > 0) {
                    getString(R.string.lock_file_success_failed, successCount, failedCount)
                } else {
                    getString(R.string.lock_file_success, successCount)
                }

                // Without OTG, only a generic success toast is shown. With OTG, an alert shows the
                // counts and any error text.
                if (!isOtg) {
                    val finalMessage = if (errorMsg != null) {
                        "$resultMessage $errorMsg"
                    } else {
                        resultMessage
                    }
                    ToastUtils2.showSuccess(
                        asContext(),
                        R.string.operation_completed
                    )
                } else {
                    // Show dialog for OTG with detailed information
                    val alertMessage = if (errorMsg != null) {
                        "$resultMessage\n\n$errorMsg"
                    } else {
                        resultMessage
                    }

                    AlertDialog.Builder(
                        this@ZLVideoActivity,
                        R.style.MyAlertStyle
                    ).apply {
                        setMessage(alertMessage)
                        setPositiveButton(R.string.ok, null)
                        // Closing the OTG dialog returns RESULT_OK and finishes this activity.
                        setOnDismissListener {
                            setResult(Activity.RESULT_OK, null)
                            finish()
                        }
                        show()
                    }
                }

                // Records that locked files now exist.
                asActivity().config.setHasLockedFiles(true)

                reloadAfterImport()

                getDirectoryAdapter()?.finishActMode()


                // The lock guide is flagged to show once, only when it has not been shown and is
                // not disabled.
                if (!config.isLockGuideShown()
                    && !config.isLockGuideDisabled()
                ) {
                    config.setShowLockGuide(true)
                }
            }

            // The progress dialog is created on the UI thread. onProgress and the dismiss calls
            // reach it through the nullable field.
            override fun onStarted() {
                if (isFinishing) return

                runOnUiThread {
                    importProgressDialog = ImportProgressDialog(
                        asActivity(),
                        R.string.importing
                    )
                }
            }

            // Ignored once the activity is finishing.
            override fun onProgress(current: Int, total: Int) {
                if (isFinishing) return

                runOnUiThread {
                    importProgressDialog?.updateProgress(current, total)
                }
            }
        }, this@ZLVideoActivity)
    }

    override fun reloadDirectories() {
        // Rescan the directories shown in the adapter
        ensureBackgroundThread {
            // Rescans exactly what the adapter shows, after updating the cache, with the
            // hidden-folder pass enabled by default.
            val directories = getCurrentDirectories()
            updateDirectoriesCache(directories)

            processDirectories(directories)
        }
    }

    /**
     * Goes through loadDirectories, so it is dropped while a load is pending.
     */
    override fun reloadAfterImport() {
        loadDirectories()
    }


    override fun onCreate(b: Bundle?) {

        // The locale is applied before super.onCreate and setContentView, so the layout and
        // strings load in the chosen language.
        LocaleUtils.setLocale(
            this,
            config.getLanguage()
        )

        super.onCreate(b)
        setContentView(R.layout.zl_video)


        DebugLog.logEvent(applicationContext, "Video首页", "Video首页曝光")

        // Main-thread handler used only to stop the pull-to-refresh spinner.
        mainHandler = Handler(Looper.getMainLooper())

        setupToolbar()

        // Refresh layout and menus
        refreshLayout()
        invalidateOptionsMenu()

        // Initialize directory loader
        directoryLoader = DirectoryLoader(applicationContext)

        initBaseViews()

        setupDirectoriesGrid()

        // Set up swipe refresh
        val swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.directories_refresh_layout)!!
        swipeRefresh.setColorSchemeResources(R.color.blue_1478EF)
        swipeRefresh.setProgressBackgroundColorSchemeColor(
            getThemeColor(R.attr.themeMainPopupBg)
        )
        // A pull starts a load and stops the spinner after 1 second, whether or not the scan has
        // finished.
        swipeRefresh.setOnRefreshListener {
            loadDirectories()

            if (mainHandler != null) {
                mainHandler!!.postDelayed({

                    // Skips the reset when the view is gone by the time the delay ends.
                    if (findViewById<SwipeRefreshLayout>(R.id.directories_refresh_layout) == null)
                        return@postDelayed

                    val refreshLayout = findViewById<SwipeRefreshLayout>(R.id.directories_refresh_layout)!!
                    if (refreshLayout.isRefreshing) {
                        refreshLayout.isRefreshing = false
                    }
                }, 1000)
            }

        }


    }


    /**
     * Import callbacks call this with null once a run ends.
     */
    fun setFileLocker(locker: FileLocker?) {
        this.fileLocker = locker
    }

    private var importProgressDialog: ImportProgressDialog? = null
    private var fileLocker: FileLocker? = null
    private var mainHandler: Handler? = null

    fun getFileLocker(): FileLocker? {
        return fileLocker
    }

    /**
     * Clears the page-active flag that onResume sets.
     */
    override fun onDestroy() {
        super.onDestroy()

        App.isVideoPageActive = false
    }

    /**
     * The up arrow closes the activity. Other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            android.R.id.home -> {
                finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /* ================= */
    /* ===== UI SETUP ===== */
    /* ================= */
    private fun setupDirectoriesGrid() {

        // Fixed size lets the grid skip full re-measurement when the adapter changes.
        val recyclerView =
            findViewById<MyRecyclerView>(Ids.directories_grid)!!

        recyclerView.setDrawingCacheEnabled(true)
        recyclerView.addOnScrollListener(ScrollStateListener())
        recyclerView.setHasFixedSize(true)
        // Stable ids are set only if an adapter is attached at this point.
        getDirectoryAdapter()?.setHasStableIds(true);

        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    /**
     * Back is first offered to the adapter. If the adapter does not consume it, the activity
     * finishes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getDirectoryAdapter()?.handleBackPress() == true) {
                return true
            }

            finish()
        };
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every resume marks the page active and reloads the folders.
     */
    override fun onResume() {
        super.onResume()

        App.isVideoPageActive = true


        // Load directories
        refreshLayoutAndLoad()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)


    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * 更新文件夹列表
     */
    private fun updateDirectoryList(
        dirs: ArrayList<Directory>?,
        sorting: String = ""
    ) {
        // The adapter is read first. Whether it is null decides between creating the adapter and
        // updating it.
        val adapter = findViewById<MyRecyclerView>(Ids.directories_grid)!!.adapter
        if (dirs == null) return

        // Distinct path
        val pathSet = HashSet<String>()
        val distinctList = ArrayList<Directory>()
        for (dir in dirs) {
            val path = dir.path
            // Folders are deduplicated by toDistinctPathKey, and the first occurrence wins. Two
            // paths with the same key keep only the earlier entry.
            val pathHash = path.toDistinctPathKey()
            if (pathSet.add(pathHash)) {
                distinctList.add(dir)
            }
        }

        // After filtering, getDirectoriesToShow narrows the list to currentPath against
        // allDirectories, for grouping.
        val distinct = filterDirectories(distinctList)
        val sorted = getDirectoriesToShow(
            distinct,
            allDirectories,
            currentPath
        )

        // The clone lets Recent be inserted at index 0 without touching the sorted list.
        displayedDirectories = sorted.clone() as ArrayList<Directory>
        if (displayedDirectories == null) return


        // Handle empty directories during path filtering
        if (displayedDirectories!!.isEmpty() && hasPathFilter()) {
            // An empty grouped view steps up one level. navigateUp calls this method again with
            // allDirectories.
            navigateUp()
            return
        }

        // 默认增加一个Recent Album文件夹，统计数量为除了recycle_bin、favorites之外的数量
        val pathFilledCount = displayedDirectories
            ?.filter { it.path != "favorites" && it.path != "recycle_bin" }
            ?.sumOf { it.mediaCnt }
            ?: 0

        // Recent is added only when the counted total is above 0. Example: Camera 10, Movies 5 and
        // favorites 3 give 15. Its path string is the one openDirectory checks for.
        val recentFolderModel = if (pathFilledCount > 0) {
            Directory(
                null,
                "video_recent_default_path",
                "",
                getString(R.string.recent),
                0,
                0L,
                0L,
                0L,
                1,
                0,
                "",
                false,
                0,
                pathFilledCount
            )
        } else null
        recentFolderModel?.let {
            displayedDirectories!!.add(
                0,
                it
            )
        }



        // Update or create adapter
        if (adapter == null) {

            // The zoom listener must exist before the adapter is built, because it is handed over
            // right after.
            setupGridListener()

            val c = this
            val adapter = DirectoryAdapter(
                activity = c,
                dirs = displayedDirectories!!,
                listener = c,
                recyclerView = findViewById<MyRecyclerView>(Ids.directories_grid)!!,
                isPickIntent = isPickIntent(intent) || isAnyGetContentIntent(
                    intent
                ),
                scrollListener = null,

                itemClick = { item ->
                    val directory = item as Directory
                    val path = directory.path

                    // Group folders open their subfolders in place
                    if (directory.childCount != 1 && c.config.isSubfolderGroupingEnabled()
                    ) {
                        // A group folder with grouping on is entered in place by setting
                        // currentPath and pushing it onto pathStack.
                        currentPath = path
                        pathStack.add(path)
                    } else if (path != c.config.getTempFolderPath()) {
                        // Any other folder opens unless it is the temp folder. Its media count
                        // decides is_empty_dir.
                        openDirectory(path, directory.mediaCnt)
                    }
                })

            // The zoom listener is null unless the view type is 1.
            adapter.setupZoomListener(gridScrollListener)

            // The adapter is attached on the UI thread, since this method also runs from scans.
            runOnUiThread(
                SetAdapterRunnable(
                    adapter = adapter,
                    activity = c
                )
            )


            onDirectoriesChanged(displayedDirectories!!)
        } else {
            // An existing adapter gets the new list on the UI thread.
            runOnUiThread {
                val recyclerView =
                    findViewById<MyRecyclerView>(Ids.directories_grid)!!
                val directoryAdapter = recyclerView.adapter as? DirectoryAdapter
                directoryAdapter?.updateDirs(displayedDirectories!!, isPickMode)
                onDirectoriesChanged(displayedDirectories!!)
            }
        }



        // Update empty view
        runOnUiThread {
            // An empty list shows the label and hides Select. Exactly one entry also hides Select.
            // Recent counts as an entry, so one folder with media shows two entries and a visible
            // Select.
            if (displayedDirectories!!.isEmpty()) {
                val tv = findViewById<MyTextView>(R.id.directories_empty_text_label)!!
                tv.visibility = View.VISIBLE

                val selectButton =
                    findViewById<TypeFaceTextView>(R.id.tv_select)!!
                selectButton.visibility = View.INVISIBLE
            } else {
                val tv = findViewById<MyTextView>(R.id.directories_empty_text_label)!!
                tv.visibility = View.GONE
                if (displayedDirectories!!.size == 1) {
                    if (displayedDirectories!![0].name == asActivity().getString(R.string.recycle_bin)) {
                    }
                    val selectButton =
                        findViewById<TypeFaceTextView>(R.id.tv_select)!!
                    selectButton.visibility = View.INVISIBLE
                } else {
                    val selectButton =
                        findViewById<TypeFaceTextView>(R.id.tv_select)!!
                    selectButton.visibility = View.VISIBLE
                }
            }
        }

        findViewById<MyRecyclerView>(Ids.directories_grid)?.postDelayed({
            findViewById<MyRecyclerView>(Ids.directories_grid)!!.scrollBy(0, 0)
        }, 500)
    }

    /**
     * Collects folders to hide: bin and favorites exempt, any folder isValidFolder rejects, the
     * favorites folder when the excluded list is empty, and an empty recycle bin when configured.
     * They are removed from the list passed in and from the directory table.
     */
    private fun removeHiddenDirectories(dirs: ArrayList<Directory>) {
        val removeItem = ArrayList<Directory>()

        val path = config.getStoragePath()
        val list =
            ArrayList(dirs.filter { !it.isFavoriteFolder && !it.isRecycleBin })
        for (dir in list) {

            // Folders that isValidFolder rejects for the storage path are hidden.
            if (!isValidFolder(dir.path, path)) {
                removeItem.add(dir)
            } else {
                if (dir.path == config.getTempFolderPath()) {
                }
            }
        }

        // Drop the first favorites folder while the path list is empty
        if (getExcludedFolderPaths().isEmpty()) {
            val hiddenFolder = dirs.find { it.isFavoriteFolder }
            if (hiddenFolder != null) {
                removeItem.add(hiddenFolder)
            }
        }

        // The bin is hidden only when the setting asks for it and the deleted-media query returns
        // nothing. If the query throws, the bin stays.
        if (config.shouldHideEmptyRecycleBin()) {
            try {
                val recycleBinItem = dirs.firstOrNull { it.path == "recycle_bin" }
                // Queried only when a recycle_bin entry exists.
                if (recycleBinItem != null && mediumDao.getDeletedMedia().isEmpty()) {
                    removeItem.add(recycleBinItem)
                }
            } catch (e: Exception) {
            }
        }


        // 不展示 已删除/空文件夹
        if (removeItem.isNotEmpty()) {
            // This changes the caller's list in place. processDirectories relies on that for
            // dirsOwn.
            dirs.removeAll(removeItem)

            // 同时从数据库删除
            for (dir in removeItem) {
                try {
                    directoryDao.deleteDirectory(dir.path)
                } catch (e: Exception) {
                }
            }
        }
    }

    companion object {
        /**
         * Extra key that startPickerActivity sets in wallpaper mode.
         */
        private const val SET_WALLPAPER_INTENT = "set_wallpaper_intent"
    }

    // Path navigation methods
    private fun hasPathFilter(): Boolean {

        // A group is open only with grouping on and a non-root currentPath.
        return config.isSubfolderGroupingEnabled() && currentPath.isNotEmpty()
    }

    private var currentPath = ""
    /**
     * The stack starts with the root "". navigateUp pops the top and shows the new top. Example:
     * ["", "/a", "/a/b"] becomes ["", "/a"] with currentPath "/a".
     */
    private val pathStack = arrayListOf("") // Root path is empty string


    private fun navigateUp() {
        // In this file, this method is reached only after hasPathFilter holds, so more than the
        // root is on the stack.
        pathStack.removeAt(pathStack.size - 1)
        currentPath = pathStack.last()

        updateDirectoryList(allDirectories) // Refresh with parent data
    }

    /**
     * The list the adapter shows, with Recent at index 0 when present.
     */
    private var displayedDirectories: ArrayList<Directory>? = null


    /**
     * Matches only the ACTION_PICK action.
     */
    private fun isPickIntent(intent: Intent) = intent.action == Intent.ACTION_PICK

    private fun isGetContentIntent(intent: Intent) =
        intent.action == Intent.ACTION_GET_CONTENT && intent.type != null

    private fun isAnyGetContentIntent(intent: Intent) =
        isGetContentIntent(intent) && intent.type == "*/*"


    /**
     * For view type 1, pinch gestures change the column count within 2 to 4 and leave selection
     * mode. For other view types the listener is null.
     */
    private fun setupGridListener() {
        val zoomListener =
            if (config.getViewType() == 1) {
                val gridLayoutManager =
                    findViewById<MyRecyclerView>(Ids.directories_grid)!!.layoutManager as MyGridLayoutManager
                object : MyRecyclerView.GridScrollListener {
                    override fun onZoomIn() {
                        // onZoomIn lowers the column count through zoomOutGrid. Example: 3 columns
                        // become 2, and a further pinch at 2 is ignored.
                        if (gridLayoutManager.spanCount > 2) {
                            zoomOutGrid()
                            getDirectoryAdapter()?.finishActMode()
                        }
                    }

                    override fun onZoomOut() {
                        // onZoomOut raises the count through zoomInGrid, stopping at 4.
                        if (gridLayoutManager.spanCount < 4) {
                            zoomInGrid()

                            getDirectoryAdapter()?.finishActMode()
                        }
                    }

                    override fun onScaleChanged(scale: Boolean) {}
                }
            } else null

        gridScrollListener = zoomListener
    }

    private fun zoomOutGrid() {


        val layoutManager =
            findViewById<MyRecyclerView>(Ids.directories_grid)!!.layoutManager as MyGridLayoutManager

        // The new count is applied to the layout manager and saved to config, so applyLayoutMode
        // restores it later.
        val newGridCount = layoutManager.spanCount - 1
        layoutManager.spanCount = newGridCount
        config.setDirColumnCount(newGridCount)

        refreshDirectoryGrid()
    }

    /**
     * Mirrors zoomOutGrid with one more column.
     */
    private fun zoomInGrid() {
        val layoutManager =
            findViewById<MyRecyclerView>(Ids.directories_grid)!!.layoutManager as MyGridLayoutManager
        val newGridCount = layoutManager.spanCount + 1
        layoutManager.spanCount = newGridCount
        config.setDirColumnCount(newGridCount)

        refreshDirectoryGrid()
    }

    /**
     * In wallpaper mode the wallpaper extra is set and request code 3 is used. Otherwise the
     * media-type extras are added and code 2 is used.
     */
    private fun startPickerActivity(intent: Intent) {
        when {
            setWallpaperMode -> {
                intent.putExtra(SET_WALLPAPER_INTENT, true)
                startActivityForResult(intent, requestCodeWallpaper)
            }

            else -> {
                val getImages = allowImages || allowImagesIntent
                intent.putExtra("get_image_intent", getImages)
                val getVideos = allowVideos || allowVideosIntent
                intent.putExtra("get_video_intent", getVideos)
                intent.putExtra("get_any_intent", allowAnyType)
                val allowMultiple = allowMultiple
                // The key string equals the platform's Intent.EXTRA_ALLOW_MULTIPLE.
                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", allowMultiple)
                startActivityForResult(intent, requestCodePick)
            }
        }
    }

}
