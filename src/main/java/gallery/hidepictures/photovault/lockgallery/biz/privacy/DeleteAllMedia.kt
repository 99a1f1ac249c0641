/*
 * Permanently deletes trash media in the background, either the current selection or everything
 * the content fragment holds. It builds two parallel lists from the same media, paths for the file
 * deletion and ids for the follow-up work in DeletePhotosRunnable. The paths and that runnable are
 * wrapped in DeleteState with a DeleteDialogCallback. The state is stored in progressHelper before
 * FileDeleteTask is handed to ThreadUtils.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import app.callbacks.SwitchingCallback
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.media.utils.DeleteState
import gallery.hidepictures.photovault.lockgallery.media.utils.FileDeleteTask

/**
 * [PrivateRecycleNewActivity.deleteAllMedia] 扩展函数：从回收站中永久删除媒体文件。
 *
 * 根据 [isDeleteAll] 决定删除全部回收站内容还是仅删除已选项。
 * 收集待删除文件的路径和 id 后，在后台执行删除任务，
 * 删除后的处理交给 [DeletePhotosRunnable]。
 *
 * [isDeleteAll] - 是否删除回收站中的所有文件
 */
internal suspend fun PrivateRecycleNewActivity.deleteAllMedia(isDeleteAll: Boolean) {
    // A missing fragment gives an empty list, so the delete task still runs with nothing to
    // delete.
    val media: List<Medium> =
        (if (!isDeleteAll)
            contentFragment?.getSelectedFiles()
        else
            contentFragment?.getAllMedia()) ?: emptyList()
    val selectedPaths = ArrayList<String>(media.size)

    media.forEach {
        selectedPaths.add(it.path)
    }

    val mediaIds = ArrayList<Long>(media.size)
    media.forEach {
        // Any medium without an id throws here, before any file is touched.
        mediaIds.add(it.id!!)
    }

    // The event is reported only for delete-all, not for deleting a selection.
    if (isDeleteAll) {
        SwitchingCallback.reportError(
            "pritrash",
            "action",
            "pritrash_deleteall_yes"
        )
    }

    val deleteRunnable = DeletePhotosRunnable(
        this,
        mediaIds,
        isDeleteAll
    )

    val progressState =
        DeleteState(
            this,
            selectedPaths,
            DeleteDialogCallback(
                this,
                selectedPaths,
                deleteRunnable
            )
        )
    progressHelper = progressState
    // Set before the task is queued, so the flag is already in place when FileDeleteTask first
    // reads the state.
    progressState.stopOnError = true

    ThreadUtils.execute(FileDeleteTask(progressState))
}
