/*
 * Handles the same lock events as the other lock callback, but onResult also receives the set of
 * locked paths along with the success flag. Progress and dialog changes are posted to the UI
 * thread, each behind an activity finishing or destroyed check. onLockSet derives album names from
 * the locked paths, then passes them with the counts and paths to ShowLockResultAction on the
 * background runner.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import ads.inmobi.init.DispatchRunnable
import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import app.dispatch6.MiscTaskRunnable
import app.task.TaskRunnable2
import tasks.BackgroundRunner as BackgroundTasks
import java.io.File

class LockPathsCallback(
    private val owner: LockFilesManager,
    private val dialogRef: kotlin.jvm.internal.Ref.ObjectRef<ProgressDialog2?>,
    private val lockSource: FilesLockSource,
    private val onResult: (Boolean, Set<String>) -> Unit
) : LockController.LockCallback {
    override fun onPendingPath(path: String?) {
        // The lock is released ahead of the activity check, so a closed screen does not leave the
        // scene lock held.
        LockFilesManager.sceneLock.release()
        if (owner.activity.isFinishing || owner.activity.isDestroyed) return
        owner.activity.runOnUiThread(MiscTaskRunnable(dialogRef, 11))
    }

    override fun onProgress(pathCount: Int, totalCount: Int) {
        if (owner.activity.isFinishing || owner.activity.isDestroyed) return
        owner.activity.runOnUiThread(ProgressUpdateRunnable(dialogRef, pathCount, totalCount, 0))
    }

    override fun onPath(path: String?) {
        LockFilesManager.sceneLock.release()
        if (owner.activity.isFinishing || owner.activity.isDestroyed) return
        owner.activity.runOnUiThread(DispatchRunnable(path, owner, dialogRef, onResult, 4))
    }

    override fun onLockSet(
        reallySuccessPathSet: Set<String>,
        successCount: Int,
        failedCount: Int,
        message: String?
    ) {
        LockFilesManager.sceneLock.release()
        // Counts are logged before the finishing check, so they are recorded even when the
        // activity is gone.
        LogUtils.log(owner.activity, "-->lock文件成功数: $successCount")
        LogUtils.log(owner.activity, "-->lock文件失败数: $failedCount")
        if (owner.activity.isFinishing || owner.activity.isDestroyed) return

        // Distinct names of the folders that contained the locked files
        val albumNames = reallySuccessPathSet
            .mapNotNull { File(it).parentFile?.name }
            .toSet()
            .toList()

        BackgroundTasks.run(
            ShowLockResultAction(
                albumNames,
                owner,
                dialogRef,
                lockSource,
                failedCount,
                successCount,
                message,
                onResult,
                reallySuccessPathSet
            )
        )
    }

    override fun onDone() {
        if (owner.activity.isFinishing || owner.activity.isDestroyed) return
        owner.activity.runOnUiThread(TaskRunnable2(lockSource, 6, dialogRef, owner))
    }
}
