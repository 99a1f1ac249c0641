/*
 * Deletes selected folders as a suspend block run in a coroutine scope. It first removes the
 * folders' shortcuts and sets up a progress dialog on the main thread. It then deletes the empty
 * directories and their album cache rows on the IO dispatcher. Finally it sends the media either
 * to the recycle bin or to DeleteHelper.deleteFiles. DeleteHelper.isDeleting is set true before
 * any deletion and is cleared only by the wrapped callback that the later steps receive.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import extensions.deleteDirectory
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.common.utils.ShortCutUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import app.gallery.model.FolderItem
import app.deferred.getFolderCacheDao
import gallery.hidepictures.photovault.lockgallery.ss.extensions.movePathsInRecycleBinSingle
import java.io.File
import java.util.concurrent.atomic.AtomicReference

class DeleteHelperDeleteFoldersActionClosure(
    private val selectedDirs: List<FolderItem>,
    private val helper: DeleteHelper,
    private val emptyDirPaths: List<String>,
    private val mediaPaths: List<String>,
    private val isDeletePermanently: Boolean,
    private val callback: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val fileDirItems = selectedDirs.mapTo(ArrayList(selectedDirs.size)) { File(it.path) }
        ShortCutUtil.removeShortcuts(helper.activity, fileDirItems)

        // Total item count shown by the progress step, e.g. 2 empty dirs plus 5 media paths gives
        // 7.
        val deletedPaths = emptyDirPaths.size + mediaPaths.size
        // The folders themselves, by path, for DeleteHelper.deleteFiles to remove after their media.
        val folderPaths = fileDirItems.mapTo(ArrayList<String?>()) { it.absolutePath }
        // Shared holder for the dialog, read by the later delete steps; those reads with !! need
        // the main-thread step to have stored one, or they throw.
        val progressDialog = AtomicReference<ProgressDialog?>()
        withContext(Dispatchers.Main, DeleteHelperDeleteFoldersActionClosure1x2(progressDialog, helper, deletedPaths))

        DeleteHelper.isDeleting = true
        val callbackP = {
            // The delete is done: a next delete may ask again.
            DeleteHelper.isDeleting = false
            callback()
        }

        // Each empty directory is removed from disk and from the album cache; a failure is logged
        // and the loop goes on to the next path.
        if (emptyDirPaths.isNotEmpty()) {
            withContext(Dispatchers.IO) {
                emptyDirPaths.forEach { path ->
                    try {
                        helper.activity.deleteDirectory(path)
                        helper.activity.getFolderCacheDao().deleteAlbum(path)
                    } catch (e: Exception) {
                        Logger2.e("G1-689 deleteEmptyDir failed: $path, ${e.message}")
                    }
                }
            }
        }

        // With no media, only the folders themselves are passed on for deletion.
        if (mediaPaths.isEmpty()) {
            DeleteHelper.deleteFiles(helper, emptyList(), folderPaths, isDeletePermanently, progressDialog.get()!!, callbackP)
        } else {
            if (!isDeletePermanently) {
                Logger2.log(helper.activity, "comment to recycle numbers" + mediaPaths.size)
                // Counter starting at 0, shared with the listener that gets the recycle-bin
                // result.
                val ind = AtomicReference<Int?>(0)
                helper.activity.movePathsInRecycleBinSingle(mediaPaths,
                    InputNegativeListener(helper, ind, progressDialog, mediaPaths),
                    ActionCallback(helper, mediaPaths, fileDirItems, progressDialog, callbackP))
            } else {
                // The permanent path deletes media and folders directly, without the recycle bin.
                DeleteHelper.deleteFiles(helper, mediaPaths, folderPaths, true, progressDialog.get()!!, callbackP)
            }
        }
    }
}
