package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SimpleSQLiteQuery
import app.dispatch.MultiQueryCallback
import gallery.hidepictures.photovault.lockgallery.ss.models.ArrangeDelete
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State of the quick organize screen, shared by the activity and its fragments: the photos still
 * to organize, the folders they can be flung onto, the organize bin count and the undo list.
 */
class QuickOrganizeViewModel : ViewModel() {

    /** True while a photo is on its way into a folder; a second fling waits until it is false. */
    @JvmField
    var isBusy = false

    /** Set when the user refused a move, so the move is not offered again on this screen. */
    @JvmField
    var moveRejected = false

    /** How many photos wait in the organize bin (arrange_delete rows still in the gallery). */
    val binCount = MutableLiveData<Int>()

    /** The steps that can be undone, newest first. */
    val listOperationBeans: MutableList<OperationBean> = Collections.synchronizedList(ArrayList())

    /** The photos' paths of the steps that can be undone, posted as [listOperationBeans] changes; the undo button shows while there are any. */
    val operationPaths = MutableLiveData<List<String>>()

    /** The photos still to organize, for the unorganized list. */
    val dataLiveData = MutableLiveData<List<ImageBean>>()

    /** The folders a photo can be flung onto. */
    val directories = MutableLiveData<MutableList<DirectoryHolder>>()

    /** The index in [directories] of a folder whose content just changed. */
    val updates = MutableLiveData<Int>()

    /** The folders picked in the folder list, in order; the screen flies its top photo onto each. */
    val toAddDirectory = MutableSharedFlow<ToAddDirectory>()

    private var loadJob: Job? = null

    /** Loads the photos to organize and the bin count, then shows them on [activity]. */
    fun reload(activity: QuickOrganizeActivity) {
        val context = activity.applicationContext
        viewModelScope.launch {
            val images = withContext(Dispatchers.IO) { queryUnorganized(context) }
            binCount.value = withContext(Dispatchers.IO) {
                GalleryDatabase.getInstance(context).arrangeDeleteDao().countPending()
            }
            dataLiveData.value = images
            // The list shows unless the screen is gone meanwhile (MultiQueryCallback kind 6 takes that answer).
            MultiQueryCallback(6, activity, images.toMutableList()).invoke(activity.isDestroyed)
        }
    }

    /**
     * Loads the photos to organize into [dataLiveData]. A first load replaces a load that is
     * still running; a later one is skipped while another is running.
     */
    fun loadData(activity: Context, isFirstLoad: Boolean) {
        if (!isFirstLoad && loadJob?.isActive == true) return
        loadJob?.cancel()
        val context = activity.applicationContext
        loadJob = viewModelScope.launch {
            dataLiveData.value = withContext(Dispatchers.IO) { queryUnorganized(context) }
        }
    }

    /**
     * Moves [image] into the folder [directoryPath] ("favorites" marks it as a favorite instead),
     * records the step for undo and tells [callback] whether it worked.
     */
    fun addToDirectory(directoryPath: String, activity: QuickOrganizeActivity, image: ImageBean, callback: (Boolean) -> Any?) {
        val context = activity.applicationContext
        val medium = image.imageBean
        isBusy = true
        viewModelScope.launch {
            val operation = withContext(Dispatchers.IO) { moveMedium(context, medium, directoryPath) }
            isBusy = false
            if (operation != null) {
                listOperationBeans.add(0, operation)
                postOperations()
                dataLiveData.value = dataLiveData.value?.filter { it.imageBean.path != operation.originPath }
                val index = directories.value?.indexOfFirst { it.directory.path == directoryPath } ?: -1
                if (index >= 0) updates.value = index
            }
            callback(operation != null)
        }
    }

    /**
     * Deletes [images] for good (the organize run's confirmed photos: DeleteArrangeAction and its
     * twins launch this on IO and then close the screen): each file goes, through the document
     * tree where a plain delete is not allowed, then its MediaStore row, its media row and its
     * organize-bin row; the bin count is loaded again.
     */
    fun deleteArrange(images: List<ImageBean>, activity: QuickOrganizeActivity) {
        val context = activity.applicationContext
        viewModelScope.launch(Dispatchers.IO) {
            val database = GalleryDatabase.getInstance(context)
            // A file already gone (the quit dialog's DeleteHelper deletes them first) counts as deleted.
            val deleted = images.map { it.imageBean.path }.filter { path ->
                !File(path).exists() || app.util5.FolderFilter.deletePath(context, path, false).also { gone ->
                    if (gone) app.util5.FolderFilter.removeFromMediaStore(context, path)
                }
            }
            if (deleted.isNotEmpty()) {
                database.mediaDao().deleteByPaths(deleted)
                database.arrangeDeleteDao().deleteArranged(deleted)
            }
            binCount.postValue(database.arrangeDeleteDao().countPending())
        }
    }

    /** Undoes the newest step (moves the photo back, unmarks the favorite or takes it out of the bin), then reloads. */
    fun revokeImg(activity: QuickOrganizeActivity) {
        val operation = synchronized(listOperationBeans) { listOperationBeans.firstOrNull() } ?: return
        val context = activity.applicationContext
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val database = GalleryDatabase.getInstance(context)
                when (operation.operationType) {
                    OrganizeType.MOVE -> {
                        if (operation.currentPath == operation.originPath) {
                            database.mediaDao().updateFlag(operation.originPath, false)
                        } else {
                            val origin = File(operation.originPath)
                            if (File(operation.currentPath).renameTo(origin)) {
                                origin.setLastModified(operation.lastModified)
                                val medium = database.mediaDao().findByPath(operation.currentPath)
                                medium?.id?.let { database.mediaDao().renameMedium(it, operation.originPath, origin.parent ?: "") }
                            }
                        }
                    }
                    OrganizeType.DELETE -> database.arrangeDeleteDao().deleteArranged(listOf(operation.originPath))
                    OrganizeType.KEEP -> Unit
                }
            }
            listOperationBeans.remove(operation)
            postOperations()
            reload(activity)
        }
    }

    /**
     * Puts [image], flung away on its page, into the organize bin: an arrange_delete row (the bin
     * screen lists those; quitting offers to delete them), a step that can be undone, and the photo
     * off the list still to organize, which the pages then show.
     */
    fun addToBin(image: ImageBean, activity: QuickOrganizeActivity) {
        val context = activity.applicationContext
        val medium = image.imageBean
        viewModelScope.launch {
            binCount.value = withContext(Dispatchers.IO) {
                val dao = GalleryDatabase.getInstance(context).arrangeDeleteDao()
                dao.saveArrange(ArrangeDelete(null, medium.name, medium.path, System.currentTimeMillis()))
                dao.countPending()
            }
            listOperationBeans.add(0, OperationBean(medium.path, medium.path, medium.path, medium.modified, OrganizeType.DELETE))
            postOperations()
            val left = dataLiveData.value.orEmpty().filter { it.imageBean.path != medium.path }
            dataLiveData.value = left
            activity.showOrganizeList(left.toMutableList())
        }
    }

    private fun postOperations() {
        operationPaths.value = synchronized(listOperationBeans) { listOperationBeans.map { it.originPath } }
    }

    /** Moves [medium] on disk and in the media table; null when the file could not be moved. */
    private fun moveMedium(context: Context, medium: Medium, directoryPath: String): OperationBean? {
        val dao = GalleryDatabase.getInstance(context).mediaDao()
        if (directoryPath == "favorites") {
            dao.updateFlag(medium.path, true)
            return OperationBean(medium.path, medium.path, medium.path, medium.modified, OrganizeType.MOVE)
        }
        val source = File(medium.path)
        val targetDir = File(directoryPath)
        if (!targetDir.exists() && !targetDir.mkdirs()) return null
        var target = File(targetDir, source.name)
        var copy = 1
        while (target.exists()) {
            target = File(targetDir, "${source.nameWithoutExtension}($copy).${source.extension}")
            copy++
        }
        val lastModified = source.lastModified()
        if (!source.renameTo(target)) return null
        target.setLastModified(lastModified)
        medium.id?.let { dao.renameMedium(it, target.absolutePath, targetDir.absolutePath) }
        return OperationBean(medium.path, target.absolutePath, medium.path, lastModified, OrganizeType.MOVE)
    }

    /**
     * The gallery photos not yet organized: visible (not private, not deleted) images that are
     * neither favorites nor waiting in the organize bin, newest first, whose files still exist.
     */
    private fun queryUnorganized(context: Context): List<ImageBean> {
        val query = SimpleSQLiteQuery(
            "SELECT * FROM media WHERE type = ? AND is_private = 0 AND deleted_ts = 0 AND is_favorite = 0" +
                " AND full_path NOT IN (SELECT path FROM arrange_delete) ORDER BY date_taken DESC",
            arrayOf<Any?>(1)
        )
        return GalleryDatabase.getInstance(context).mediaDao().getMediumFromSQLQuery(query)
            .filter { File(it.path).exists() }
            .map { ImageBean(it) }
    }
}
