/*
 * A ViewModel that runs the private folder list's actions (loading, moving, deleting, deleting
 * empty folders, unlocking) as coroutines in viewModelScope, mostly on Dispatchers.IO, and answers
 * through the caller's callbacks. Several actions hand their body to closure objects and pass this
 * view model along, so the companion helpers such as deleteMediaByIds can reach it. Every launched
 * coroutine shares errorHandler, so a failure is logged rather than crashing. Folder lists are
 * FolderInfo lists keyed by folderId, and some steps edit them in place only when they are
 * ArrayLists.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content
import gallery.hidepictures.photovault.lockgallery.zl.content.PrivateViewModelDoListMoveClosure
import gallery.hidepictures.photovault.lockgallery.zl.content.PrivateViewModelDoMoveClosure
import gallery.hidepictures.photovault.lockgallery.zl.content.PrivateViewModelMoveActionClosure2
import gallery.hidepictures.photovault.lockgallery.zl.content.PrivateViewModelMoveActionClosure3
import gallery.hidepictures.photovault.lockgallery.zl.content.PrivateViewModelMoveClosure
import gallery.hidepictures.photovault.lockgallery.zl.content.PrivateViewModelMoveFolderRecycleClosure

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsConstants
import app.deferred.MediaDatabase
import app.events.ErrorLogger
import logging.Logger2
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot as FolderInfo
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.DeleteListCallback
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.FragmentLambdaHandler
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListDialogCallback
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListFileAction
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListHandlerAction
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListMoveHandler
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListRefreshAction
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListStateHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.favorite.ProcessEvent
import app.support2.LockState
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.UnlockManager
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import org.greenrobot.eventbus.EventBus

class PrivateViewModel : ViewModel() {
    /**
     * Shared by every launch in this class; an uncaught exception from any action ends that action
     * and goes to ErrorLogger.
     */
    private val errorHandler = CoroutineExceptionHandler { _, e ->
        e.toString()
        ErrorLogger.log(e)
    }
    /**
     * The application context is fetched on first use; deleteEmptyFolders needs it to reach the
     * media DAO.
     */
    private val contextLazy = lazy { App.AppUtils.getAppContext() }

    /**
     * Built once, from the application context, when the view model is created.
     */
    val trashManager: FolderMediaHelper =
        FolderMediaHelper(App.AppUtils.getAppContext().applicationContext)

    /**
     * Asks the database for each folder id in beans and collects the ids that hold no media. Those
     * ids are passed to deleteMediaByIds, then dropped from datas on Main before the callback
     * runs. Example: with beans {3, 7} and folder 7 empty, updateMedia(deleteFolder, 7) runs and
     * entries with folderId 7 leave datas. A null beans or a null or empty datas returns without
     * calling callback.
     */
    fun deleteEmptyFolders(
        beans: HashSet<Long>?,
        datas: List<FolderInfo>?,
        deleteFolder: Boolean,
        callback: () -> Unit,
    ) {
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            if (beans == null) return@launch
            val dataList = datas
            if (dataList.isNullOrEmpty()) {
                return@launch
            }
            // Folders that no longer hold any media
            val emptyFolderIds = HashSet<Long>()
            val beanList = beans.toList()
            for (beanFolder in beanList) {
                val folderMedia = MediaDatabase.getMediaDao(contextLazy.value).getPrivateFolderMedia(beanFolder)
                if (folderMedia.isEmpty()) {
                    emptyFolderIds.add(beanFolder)
                }
            }
            Logger2.logDebug("emptyFolderIds=$emptyFolderIds")
            if (emptyFolderIds.isNotEmpty()) {
                deleteMediaByIds(this@PrivateViewModel, deleteFolder, emptyFolderIds)
            }
            withContext(Dispatchers.Main) {
                if (emptyFolderIds.isNotEmpty()) {
                    // The in-place removal happens only for an ArrayList; any other list is left
                    // unchanged, but callback still runs.
                    if (dataList is ArrayList) {
                        dataList.removeAll { emptyFolderIds.contains(it.folderId) }
                    }
                }
                callback.invoke()
            }
        }
    }

    fun loadPrivateFolders(
        selectHide: List<FolderInfo>?,
        callback: PrivateListHandlerAction?,
        errorHandler: PrivateListStateHandler?
    ) {

        // The parameter errorHandler shadows the field, so this.errorHandler is named to keep the
        // shared coroutine handler.
        viewModelScope.launch(
            Dispatchers.IO + this.errorHandler,
            block = PrivateViewModelPrivateFirstLoadClosure(selectHide, callback, this, errorHandler)
        )
    }

    /**
     * No dispatcher is given, so the closure starts on viewModelScope's default, the main thread.
     * The two lambdas turn the nullable callbacks into non-null functions that do nothing when the
     * callbacks are null.
     */
    fun doMove(
        folderId: Long,
        beans: List<FolderInfo>?,
        selectedPathSet: HashSet<Long>,
        errorHandler: PrivateListStateHandler?,
        callback: PrivateListRefreshAction?,
    ) {
        viewModelScope.launch(
            this.errorHandler,
            block = PrivateViewModelDoMoveClosure(
                { loading -> errorHandler?.invoke(loading) },
                beans,
                this,
                folderId,
                selectedPathSet,
                { callback?.invoke() }
            )
        )
    }

    /** doMove under the name the folder list's observer (PrivateListObserver) calls. */
    fun loadFolder(
        folderId: Long,
        beans: List<FolderInfo>?,
        selectedPathSet: HashSet<Long>,
        errorHandler: PrivateListStateHandler?,
        callback: PrivateListRefreshAction?,
    ) = doMove(folderId, beans, selectedPathSet, errorHandler, callback)

    /**
     * Collects the paths of every media item in the selected folders and hands that list to
     * callback on Main. Only when no path is found are the selected folder records removed here,
     * through deleteMediaByIds with deleteFolder false. Example: selecting folders {1, 2}, where 1
     * holds a.jpg and b.jpg and 2 is empty, yields [a.jpg, b.jpg] and removes nothing. Selecting
     * {2} alone yields [] and removes folder 2. A null or empty selection or folder list returns
     * without calling back.
     */
    fun doDelete(
        editMoveList: HashSet<Long>?,
        beans: List<FolderInfo>?,
        callback: DeleteListCallback
    ) {
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            if (editMoveList.isNullOrEmpty()) return@launch
            val dataList = beans
            if (dataList.isNullOrEmpty()) return@launch
            val deleteFiles = arrayListOf<String>()
            for (node in dataList) {
                if (node.folderId in editMoveList) {
                    if (!node.mediaItems.isNullOrEmpty()) {
                        var fileList: List<String> = node.mediaItems.map { it.path }
                        deleteFiles.addAll(fileList)
                    }
                }
            }
            if (deleteFiles.size == 0) {
                deleteMediaByIds(this@PrivateViewModel, false, editMoveList)
            }
            withContext(Dispatchers.Main) {
                callback.invoke(deleteFiles)
            }
        }
    }

    fun doListMove(
        currentId: Long,
        dataItem: FolderInfo?,
        selectedMediaList: List<MediumParcel>,
        dialogCallback: (Boolean) -> Unit,
        adapterCallback: () -> Unit,
    ) {
        // Also launched without a dispatcher, so the closure begins on the main thread.
        viewModelScope.launch(
            errorHandler,
            block = PrivateViewModelDoListMoveClosure(
                dialogCallback,
                dataItem,
                currentId,
                selectedMediaList,
                this,
                adapterCallback
            )
        )
    }

    fun unlock(
        activity: FragmentActivity,
        editMoveList: HashSet<Long>?,
        beans: List<FolderInfo>?,
        callback: PrivateListMoveHandler?
    ) {
        viewModelScope.launch(Dispatchers.IO + errorHandler) {
            // A null selection or folder list ends here without calling back, as the unlock body
            // does for empty ones.
            if (editMoveList == null || beans == null) return@launch
            // Delegates to the top-level unlock, forwarding its count and media list to callback
            // when one is given.
            unlock(editMoveList, beans, activity) { count, mediaFileInfoList ->
                callback?.invoke(count, mediaFileInfoList)
            }
        }
    }

    /**
     * True when unlocking [list] may go on: no item lies on the saved SD card, or access to it was
     * granted (see the top-level unlockCheckSaf).
     */
    suspend fun unlockCheckSaf(activity: FragmentActivity, list: List<MediumParcel>): Boolean =
        gallery.hidepictures.photovault.lockgallery.backup.content.unlockCheckSaf(activity, list)

    /**
     * Moves the vault files [list] out through UnlockManager, to where [option] says; a restore
     * ([originToOrigin]) always goes back to the original folders. A progress dialog on [activity]
     * follows the run; at the end it closes and a ProcessEvent makes the open list leave select
     * mode and reload.
     */
    fun unlockFiles(activity: FragmentActivity, list: List<MediumParcel>, option: UnlockOption, originToOrigin: Boolean) {
        // An empty list returns before LockState.unlocking is set or a dialog is shown.
        if (list.isEmpty()) return
        val target = if (originToOrigin) UnlockOption.ORIGINAL_FOLDER else option
        // Set before the job is queued; only onMediaList clears it again.
        LockState.unlocking = true
        val dialog = ProgressDialog2(activity, R.string.restoring_private_files_msg, true)
        dialog.updateProgress(0, list.size)
        // The job runs on FolderMediaHelper's executor, outside viewModelScope, so clearing the
        // view model does not stop it.
        FolderMediaHelper.executor.execute(UnlockManager(target, list, null, object : UnlockManager.UnlockCallback {
            override fun notifyProgress(done: Int, total: Int) {
                // Progress updates are posted to the main thread before the dialog is touched.
                App.getInstance().runOnMainThread(Runnable { dialog.updateProgress(done, total) })
            }

            override fun onMediaList(mediaList: List<MediumParcel>) {
                LockState.unlocking = false
                Logger2.log(activity, "PrivateViewModel unlockFiles: ${mediaList.size}/${list.size} unlocked")
                dialog.dismissSafely()
                EventBus.getDefault().post(ProcessEvent())
            }
        }))
    }

    fun move(
        editMoveList: HashSet<Long>?,
        beans: List<FolderInfo>?,
        callback: PrivateListStateHandler?
    ) {
        // The closure receives only the selection and the folder list; its result flag is
        // forwarded, and nothing is called when callback is null.
        viewModelScope.launch(
            Dispatchers.IO + errorHandler,
            block = PrivateViewModelMoveClosure(editMoveList, beans) { allowed -> callback?.invoke(allowed) }
        )
    }

    /**
     * move with a plain result callback: true when the selected folders hold media (the bottom
     * bar's move button passes FolderComparator kind 18, which then opens the selected folder).
     */
    fun moveWithResult(
        editMoveList: HashSet<Long>?,
        beans: List<FolderInfo>?,
        callback: (Boolean) -> Any?
    ) {
        viewModelScope.launch(
            Dispatchers.IO + errorHandler,
            block = PrivateViewModelMoveClosure(editMoveList, beans) { allowed -> callback(allowed) }
        )
    }

    fun moveFolderRecycle(
        beans: List<FolderInfo>?,
        editMoveList: HashSet<Long>?,
        recycleBeans: HashMap<Long, String>,
        callback: PrivateListDialogCallback?
    ) {
        // The closure is given this view model, so it can use the companion helpers.
        viewModelScope.launch(
            Dispatchers.IO + errorHandler,
            block = PrivateViewModelMoveFolderRecycleClosure(editMoveList, beans, this, recycleBeans, callback)
        )
    }

    companion object {
        /**
         * Removes the first folder whose folderId matches; a null or empty list, or the id -1,
         * does nothing. A list that is not an ArrayList makes the cast throw. That throwable is
         * caught and logged, and the list stays unchanged.
         */
        fun removeFolderById(folderId: Long, beans: List<FolderInfo>?) {
            try {
                if (beans.isNullOrEmpty() || folderId == -1L) return
                val folders = beans as ArrayList<FolderInfo>
                val target = folders.firstOrNull { it.folderId == folderId } ?: return
                folders.remove(target)
            } catch (t: Throwable) {
                ErrorLogger.log(t)
            }
        }

        suspend fun checkSafPermission(
            activity: FragmentActivity,
            selectedList: List<FolderInfo>
        ): Any? {
            // The SD card check runs over the media of every selected folder.
            return withContext(Dispatchers.IO) {
                // Folders with null mediaItems add nothing to the list. Inside the companion this
                // call resolves to the top-level unlockCheckSaf, whose result is returned as is.
                unlockCheckSaf(activity, selectedList.flatMap { it.mediaItems ?: emptyList<MediumParcel>() })
            }
        }

        /**
         * A null or empty id set does nothing. Otherwise every id goes, as varargs, to
         * FolderMediaHelper.updateMedia together with the deleteFolder flag.
         */
        fun deleteMediaByIds(
            viewModel: PrivateViewModel,
            deleteFolder: Boolean,
            ids: HashSet<Long>?,
        ) {
            if (ids.isNullOrEmpty()) return
            viewModel.trashManager
            FolderMediaHelper.updateMedia(deleteFolder, *ids.toTypedArray())
        }

        /**
         * An empty selection reports false through callback and returns before any work or
         * dismiss. Otherwise the move runs on IO and is awaited, the move is counted for
         * analytics, and the closure holding dismiss runs on Main.
         */
        suspend fun moveAction(
            viewModel: PrivateViewModel,
            selectedList: ArrayList<Medium>,
            currentId: Long,
            currentRecycleBean: HashSet<Long>,
            dismiss: () -> Unit,
            callback: (Boolean) -> Unit,
        ) {
            val context = App.AppUtils.getAppContext()
            val trashManager = FolderMediaHelper(context.applicationContext)
            if (selectedList.isEmpty()) {
                callback.invoke(false)
                return
            }
            // withContext suspends until the IO closure finishes, so the analytics event and
            // dismiss come only after the move body has run.
            withContext(
                Dispatchers.IO,
                PrivateViewModelMoveActionClosure2(context, currentId, selectedList, trashManager, currentRecycleBean)
            )
            AnalyticsConstants.onFilesMoved()
            withContext(Dispatchers.Main, PrivateViewModelMoveActionClosure3(dismiss))
        }
    }
}
