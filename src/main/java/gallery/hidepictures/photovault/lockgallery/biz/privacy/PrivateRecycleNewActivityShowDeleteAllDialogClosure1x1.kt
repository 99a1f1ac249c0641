/*
 * Deletes either the selected files or every item in the recycle bin. It collects paths and ids in
 * matching order and builds a DeletePhotosTask. That task is wrapped in a DeleteProgressCallback
 * and a DeleteOperation, the operation is kept on the activity, and it is handed to
 * ThreadUtils.execute.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.DeleteFilesTask
import gallery.hidepictures.photovault.lockgallery.common.utils.DeleteOperation

import kotlinx.coroutines.CoroutineScope

import app.player.PlayerBundleHelper

class PrivateRecycleNewActivityShowDeleteAllDialogClosure1x1(
    private val isDeleteAll: Boolean,
    private val activity: PrivateRecycleNewActivity
) : suspend (CoroutineScope) -> Unit {
    /**
     * This extra constructor ignores its continuation argument.
     */
    constructor(isDeleteAll: Boolean, activity: PrivateRecycleNewActivity, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(isDeleteAll, activity)
    override suspend fun invoke(scope: CoroutineScope) {
        val allFiles = if (!isDeleteAll) {
            // A null content fragment gives empty path and id lists.
            activity.contentFragment?.getSelectedFiles() ?: emptyList()
        } else {
            activity.contentFragment?.getAllMedia() ?: emptyList()
        }
        val paths = ArrayList<String>(allFiles.size).apply {
            allFiles.forEach { add(it.path) }
        }
        val ids = ArrayList<Long>(allFiles.size).apply {
            // The !! throws NullPointerException if any file has a null id.
            allFiles.forEach { add(it.id!!) }
        }
        if (isDeleteAll) {
            // Only delete-all is logged; deleting a selection records no event here.
            PlayerBundleHelper.logEvent("pritrash", "action", "pritrash_deleteall_yes")
        }
        val deletePhotosTask = DeletePhotosTask(activity, ids, isDeleteAll)
        val callback = DeleteProgressCallback(activity, paths, deletePhotosTask)
        val deleteOperation = DeleteOperation(activity, paths, callback)
        activity.dataHelper = deleteOperation
        deleteOperation.stopOnFailure = true
        ThreadUtils.execute(DeleteFilesTask(deleteOperation))
    }
}
