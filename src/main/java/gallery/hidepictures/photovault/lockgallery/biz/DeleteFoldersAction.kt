/*
 * Deletes the chosen folders for a DeleteHelper. It optionally stamps each folder with a deletion
 * time, shows a progress dialog on the main thread, and removes empty folders on the IO
 * dispatcher. It then either hands the media paths to a recycle task or deletes them permanently,
 * and both routes receive callback.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import app.dispatch7.DeferredActionTask
import app.dispatch7.DeleteTask
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import helpers.isOreoOrLater
import helpers.runOnUiThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.gallery.model.FolderItem
import storage.FileWriter
import app.holder.AdState
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Must be called from a coroutine because it switches dispatchers.
 */
internal suspend fun DeleteHelper.deleteFoldersAction(
    isDeletePermanently: Boolean,
    selectedDirs: List<FolderItem>,
    emptyDirPaths: List<String>,
    mediaPaths: List<String>,
    callback: () -> Unit
) {
    // Remember when each folder was permanently deleted
    if (isDeletePermanently && selectedDirs.isNotEmpty()) {
        // One timestamp is shared by every folder, stored under a fixed prefix plus the folder
        // path.
        val currentTime = System.currentTimeMillis()
        val dirIterator = selectedDirs.iterator()
        while (dirIterator.hasNext()) {
            val dir = dirIterator.next()
            val resultUrl: String = "folder_deleted_from_home_" + dir.path
            FileWriter.put(currentTime, resultUrl)
        }
    }
    // Entries stay in selectedDirs order, and every deletion route below gets this same list.
    val directoriesToDelete: ArrayList<File?> =
        ArrayList<File?>(selectedDirs.size)
    val folderIterator = selectedDirs.iterator()
    while (folderIterator.hasNext()) {
        val folder = folderIterator.next()
        directoriesToDelete.add(File(folder.path))
    }
    val activityToUse: BaseSimpleActivity = this.activity
    // The deferred task is only posted on Oreo or later.
    if (isOreoOrLater()) {
        runOnUiThread(
            DeferredActionTask(
                10,
                activityToUse,
                directoriesToDelete
            )
        )
    }
    // The dialog total counts media files plus empty folders, so 3 media and 2 empty folders give
    // 5.
    val itemsToDelete = mediaPaths.size + emptyDirPaths.size
    // The holder lets the dialog created on Main be read afterwards; its element can be null.
    val progressDialog = Ref.ObjectRef<ProgressDialog?>()
    withContext(Dispatchers.Main) {
        showProgressDialog(
            progressDialog,
            this@deleteFoldersAction,
            itemsToDelete
        )
    }

    AdState.needRefresh = true

    // Empty folders are removed before any media deletion starts.
    if (emptyDirPaths.isNotEmpty()) withContext(Dispatchers.IO) {
        deleteEmptyFolders(emptyDirPaths, this@deleteFoldersAction)
    }
    // With no media, only folder deletion remains, so it is given an empty media list.
    if (mediaPaths.isEmpty()) {
        runDeleteFolders(
            this, emptyList(), directoriesToDelete,
            isDeletePermanently,
            progressDialog.element,
            callback
        )
        return
    }
    if (!isDeletePermanently) {
        LogUtils.log(activityToUse, "comment to recycle numbers" + mediaPaths.size)
        // The progress callback writes to this counter, and the finished callback gets the same
        // dialog holder.
        val recycledCount = Ref.IntRef()
        val onProgress = RecycleProgressCallback(this, recycledCount, progressDialog, mediaPaths)
        val onFinished = RecycleFinishedCallback(this, mediaPaths, directoriesToDelete, progressDialog, callback)
        runOnUiThread(DeleteTask(mediaPaths, activityToUse, onProgress, onFinished, 0))
        return
    } else {
        runDeleteFolders(this, mediaPaths, directoriesToDelete, true, progressDialog.element, callback)
    }
}
