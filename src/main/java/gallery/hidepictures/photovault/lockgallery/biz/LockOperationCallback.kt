/*
 * Receives lock-progress events from LockController and turns them into progress-dialog updates
 * and follow-up work for LockFilesManager. Every callback first checks whether owner.activity is
 * finishing or destroyed and stops there if so. Dialog work is posted with runOnUiThread, while
 * onLockSet hands the final result handling to the background runner as a ViewModeCallback. The
 * shared dialogRef is passed along so later steps act on the same dialog.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import ads.ActionRunnable
import ads.inmobi.init.DispatchRunnable
import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import logging.DebugLog
import tasks.BackgroundRunner as BackgroundTasks
import analytics.LockTracker

class LockOperationCallback(
    private val owner: LockFilesManager,
    private val rootPath: String,
    private val dialogRef: kotlin.jvm.internal.Ref.ObjectRef<ProgressDialog2?>,
    private val tracker: LockTracker,
    private val lockSource: FilesLockSource,
    private val onFinished: (Boolean) -> Unit
) : LockController.LockCallback {
    override fun onPendingPath(path: String?) {
        // The scene lock is released before the activity check, so it is freed even when the
        // activity is already gone; onProgress and onDone never release it.
        LockFilesManager.sceneLock.release()
        if (owner.activity.isFinishing || owner.activity.isDestroyed) return
        owner.activity.runOnUiThread(DialogDismissTask(dialogRef, 1))
    }

    override fun onProgress(pathCount: Int, totalCount: Int) {
        if (owner.activity.isFinishing || owner.activity.isDestroyed) return
        owner.activity.runOnUiThread(ProgressUpdater3(dialogRef, pathCount, totalCount))
    }

    override fun onPath(path: String?) {
        LockFilesManager.sceneLock.release()
        if (owner.activity.isFinishing || owner.activity.isDestroyed) return
        owner.activity.runOnUiThread(DispatchRunnable(path, owner, onFinished, dialogRef, 3))
    }

    override fun onLockSet(
        reallySuccessPathSet: Set<String>,
        successCount: Int,
        failedCount: Int,
        message: String?
    ) {
        LockFilesManager.sceneLock.release()
        if (owner.activity.isFinishing || owner.activity.isDestroyed) return
        DebugLog.log(
            3,
            "dev",
            "onLockSuccess successCount:$successCount failedCount:$failedCount"
        )
        // Result handling runs off the main thread, and the counts, message and onFinished are
        // passed to it unchanged.
        BackgroundTasks.run(
            ViewModeCallback(
                rootPath,
                owner,
                dialogRef,
                tracker,
                lockSource,
                failedCount,
                successCount,
                message,
                onFinished
            )
        )
    }

    override fun onDone() {
        if (owner.activity.isFinishing || owner.activity.isDestroyed) return
        owner.activity.runOnUiThread(ActionRunnable(lockSource, 3, dialogRef, owner))
    }
}
