package gallery.hidepictures.photovault.lockgallery.biz

import checks.IssueChecker
import extensions.deleteDirectory
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.common.utils.ShortCutUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import app.gallery.model.FolderItem
import storage.directoryDao
import storage.recycle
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

        // A count of paths to delete, used as the progress total: e.g. 2 empty dirs plus 5 media
        // files give 7.
        val deletedPaths = emptyDirPaths.size + mediaPaths.size
        val progressDialog = AtomicReference<ProgressDialog?>()
        // The dialog is created on the main thread and shared through the reference, so later
        // steps may read null if none was set.
        withContext(Dispatchers.Main, DeleteHelperDeleteFoldersActionClosure1x2(progressDialog, helper, deletedPaths))

        IssueChecker.isDeleting = true
        val callbackP = {
            callback()
        }

        if (emptyDirPaths.isNotEmpty()) {
            withContext(Dispatchers.IO) {
                // Each empty directory is removed on its own; one failure is logged and the rest
                // still proceed.
                emptyDirPaths.forEach { path ->
                    try {
                        helper.activity.deleteDirectory(path)
                        helper.activity.directoryDao.deleteDirPath(path)
                    } catch (e: Exception) {
                        Logger2.e("G1-689 deleteEmptyDir failed: $path, ${e.message}")
                    }
                }
            }
        }

        if (mediaPaths.isEmpty()) {
            // With no media files, deleteFiles still runs so the folder items are handled and the
            // callback fires.
            helper.deleteFiles(emptyList(), fileDirItems, isDeletePermanently, progressDialog.get(), callbackP)
        } else {
            if (!isDeletePermanently) {
                Logger2.log(helper.activity, "comment to recycle numbers" + mediaPaths.size)
                // The counter starts at zero and is handed to the listener while recycling
                // proceeds.
                val ind = AtomicReference<Int?>(0)
                helper.activity.recycle(mediaPaths,
                    InputNegativeListener(helper, ind, progressDialog, mediaPaths),
                    ActionCallback(helper, mediaPaths, fileDirItems, progressDialog, callbackP))
            } else {
                helper.deleteFiles(mediaPaths, fileDirItems, true, progressDialog.get(), callbackP)
            }
        }
    }
}
