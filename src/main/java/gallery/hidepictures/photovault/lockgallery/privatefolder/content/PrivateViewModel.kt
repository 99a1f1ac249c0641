/*
 * Runs the private-folder operations (move, delete, empty-folder cleanup, first load, recycle and
 * unlock) as coroutines in viewModelScope, so they are cancelled when the ViewModel is cleared.
 * Most entry points switch to Dispatchers.IO and hand the work to separate body functions, passing
 * the ViewModel itself so those functions can reach its database and media repository. Every
 * launch carries the shared exception handler, so an uncaught failure is reported instead of
 * crashing the app. Results reach the caller through callbacks, and the code switches to the main
 * thread before invoking a callback or editing a caller's list.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.zl.fragments.ActivityResultOrRefreshCallback
import gallery.hidepictures.photovault.lockgallery.zl.fragments.FragmentActionSupplier
import gallery.hidepictures.photovault.lockgallery.zl.fragments.FragmentCallback
import gallery.hidepictures.photovault.lockgallery.zl.fragments.FragmentSupplier
import gallery.hidepictures.photovault.lockgallery.zl.fragments.LazyActionRunner
import gallery.hidepictures.photovault.lockgallery.zl.fragments.DeleteConfirmCallback2
import gallery.hidepictures.photovault.lockgallery.zl.fragments.ListActionCallback
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.zl.fragments.ViewTypeCallback
import app.story2.FolderComparator
import analytics.AnalyticsConstants
import app.settings.ErrorReporter
import helpers.IoHelper
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot as FolderInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PrivateViewModel : ViewModel() {
    /**
     * Registered under the CoroutineExceptionHandler key, so coroutines launched with it send
     * uncaught exceptions to handleException rather than the default handler.
     */
    private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler)

    class ExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.toString()
            // Exceptions are only reported; the failed operation's callback is not invoked.
            ErrorReporter.logError(exception)
        }
    }

    fun move(
        ids: HashSet<Long>?,
        data: List<FolderInfo>?,
        block: FolderComparator
    ) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            moveBody(ids, data, block)
        }
    }

    fun doMove(
        folderId: Long,
        data: List<FolderInfo>?,
        selectedPathSet: HashSet<String>,
        callback: ActivityResultOrRefreshCallback,
        block: FragmentSupplier
    ) {
        // No dispatcher is added here, so this starts on viewModelScope's default,
        // Dispatchers.Main.immediate; any blocking work inside doMoveBody has to switch threads
        // itself.
        viewModelScope.launch(exceptionHandler) {
            doMoveBody(callback, data, this@PrivateViewModel, folderId, selectedPathSet, block)
        }
    }

    fun doListMove(
        folderId: Long,
        folder: FolderInfo?,
        selectedMediaList: ArrayList<*>,
        block: FragmentCallback,
        callback: LazyActionRunner
    ) {
        // Like doMove, this starts on the main dispatcher rather than IO.
        viewModelScope.launch(exceptionHandler) {
            doListMoveBody(block, folder, folderId, selectedMediaList, this@PrivateViewModel, callback)
        }
    }

    fun doDelete(
        folderIds: HashSet<Long>?,
        data: List<FolderInfo>?,
        block: DeleteConfirmCallback2
    ) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val toDeleteFilePath = deleteDoBody(folderIds, data, this@PrivateViewModel, block)
            // Deletion runs on IO, then the collected paths are passed to the callback on the main
            // thread.
            withContext(Dispatchers.Main + exceptionHandler) {
                block.invoke(toDeleteFilePath)
            }
        }
    }

    fun deleteEmptyFolder(
        folderIds: HashSet<Long>?,
        data: List<FolderInfo>?,
        deleteMedia: Boolean,
        block: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            // On null or empty input the coroutine ends early and block is never invoked, so
            // callers must not rely on it to finish a UI state.
            if (folderIds == null) return@launch
            if (data == null || data.isEmpty()) return@launch

            val list2 = ArrayList(folderIds)
            // Only folders that no longer hold any media are removed
            val emptyFolderIds = arrayListOf<Long>()
            list2.forEach { id ->
                if (IoHelper.getInstance(lazyDatabase.value).getFolderMedia(id).isEmpty()) {
                    emptyFolderIds.add(id)
                }
            }
            val set = emptyFolderIds.toHashSet()
            LogUtils.log("emptyFolderIds=$set")
            if (set.isNotEmpty()) {
                deleteFolders(this@PrivateViewModel, deleteMedia, set)
            }
            // For example, if ids {1, 2, 3} are given and only folder 2 still has media, folders 1
            // and 3 are deleted and their entries are removed from data here. If data is not an
            // ArrayList, it is left unchanged, but block still runs.
            withContext(Dispatchers.Main) {
                if (set.isNotEmpty()) {
                    if (data is ArrayList<FolderInfo>) {
                        data.removeAll {
                            set.contains(it.folderId)
                        }
                    }
                }
                block.invoke()
            }
        }
    }

    fun privateFirstLoad(
        list: List<FolderInfo>?,
        callback: FragmentActionSupplier,
        block: FragmentCallback
    ) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            privateFirstLoadBody(list, callback, this@PrivateViewModel, block)
        }
    }

    fun moveFolderRecycle(
        list: List<FolderInfo>?, ids: HashSet<Long>?,
        recycleBeans: HashMap<*, *>, block: ListActionCallback
    ) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            moveFolderRecycleBody(ids, list, this@PrivateViewModel, recycleBeans, block)
        }
    }

    fun unlock(
        activity: FragmentActivity,
        ids: HashSet<Long>?,
        list: List<FolderInfo>?,
        block: ViewTypeCallback
    ) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            unlockBody(ids, list, this@PrivateViewModel, activity, block)
        }
    }

    companion object {
        /**
         * Does nothing for null or empty ids. Otherwise the set is copied to an array so it can be
         * spread into the vararg call on the ViewModel's shared repository.
         */
        fun deleteFolders(
            viewModel: PrivateViewModel,
            isDeletePhotosFromDisk: Boolean,
            ids: HashSet<Long>?
        ) {
            if (ids != null && ids.isNotEmpty()) {
                val folderIds = ids.toTypedArray<Long>()
                viewModel.mediaFileHelper.deleteMediaIds(isDeletePhotosFromDisk, *folderIds)
            }
        }

        /**
         * Creates a new MediaRepository instead of using the ViewModel's. An empty list reports
         * false and returns before any I/O or analytics. Otherwise the order is: move on IO,
         * record the analytics event, then call back on the main thread. In this function block is
         * called only on the empty path.
         */
        suspend fun moveAction(
            viewModel: PrivateViewModel,
            list: ArrayList<FolderInfo>,
            folderId: Long,
            selectedPaths: HashSet<String?>,
            callback: () -> Unit,
            block: (Boolean) -> Unit
        ) {
            val appCtx = App.getAppContext()
            val fileHelper = MediaRepository().apply { appContext = appCtx.applicationContext }
            if (list.isEmpty()) {
                block.invoke(false)
                return
            }
            withContext(Dispatchers.IO) {
                moveActionBody(appCtx, folderId, list, fileHelper, selectedPaths)
            }
            AnalyticsConstants.onFilesMoved()
            withContext(Dispatchers.Main) {
                moveActionCallback(callback)
            }
        }

        /**
         * An id of -1 means no folder, so it is ignored. Only the first entry with a matching
         * folderId is removed.
         */
        fun removeFolderById(id: Long, list: List<FolderInfo>?) {
            try {
                if (list == null || list.isEmpty() || id == -1L) return
                // The list is expected to be an ArrayList; anything else fails the cast and is only logged
                val foundFolder = (list as ArrayList<FolderInfo>).find { it.folderId == id }
                foundFolder?.let { (list as ArrayList<FolderInfo>).remove(it) }
            } catch (error: Throwable) {
                ErrorReporter.logError(error)
            }
        }

        /**
         * Runs the check on Dispatchers.IO and returns its result unchanged to the suspended
         * caller.
         */
        suspend fun unlockCheckSaf(
            activity: FragmentActivity,
            list: List<FolderInfo>
        ): Any? {
            return withContext(Dispatchers.IO) {
                unlockCheckSafBody(list, activity)
            }
        }
    }

    /**
     * Lazy, so the app database is fetched only when a method first needs it.
     */
    private val lazyDatabase = lazy { App.instance.getData() }
    /**
     * Created together with the ViewModel and shared by all deleteFolders calls made through it.
     */
    private val mediaFileHelper = MediaRepository().apply {
        appContext = App.getAppContext().applicationContext
    }
}
