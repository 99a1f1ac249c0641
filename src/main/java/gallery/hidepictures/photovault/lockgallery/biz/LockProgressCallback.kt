package gallery.hidepictures.photovault.lockgallery.biz

import app.dispatch6.DispatchRunnable
import app.email.ListOptionsDialog
import app.util5.showBottomToast
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import java.util.concurrent.atomic.AtomicReference

/**
 * Reports a lock of picked files into the vault folder [targetPath] chosen in [picker]: it shows
 * the progress dialog kept in [dialogHolder] when the lock starts and feeds it; on the result it
 * closes that dialog and the picker, shows the outcome and tells [onLocked] whether every file was
 * locked. The calls come from worker threads, so the UI work is posted to the activity.
 */
class LockProgressCallback(
    private val helper: LockFilesManager,
    private val dialogHolder: AtomicReference<ProgressDialog2?>,
    private val picker: ListOptionsDialog,
    private val targetPath: String,
    private val onLocked: (Boolean) -> Unit
) : LockController.LockCallback {

    override fun onDone() = post {
        if (dialogHolder.get() == null) {
            dialogHolder.set(ProgressDialog2(helper.activity))
        }
    }

    override fun onProgress(done: Int, total: Int) = post {
        dialogHolder.get()?.updateProgress(done, total)
    }

    /** Some originals could not be deleted; the dialog is hidden while that is reported. */
    override fun onPendingPath(path: String?) = post {
        dialogHolder.get()?.hide()
    }

    /** The lock failed; [path] carries the failure message, shown as LockCallback does. */
    override fun onPath(path: String?) {
        LockFilesManager.postRefresh(helper)
        post {
            closeDialogs()
            helper.activity.runOnUiThread(DispatchRunnable(path, helper))
            onLocked(false)
        }
    }

    override fun onLockSet(excludedPaths: Set<String>, doneCount: Int, totalCount: Int, pendingPath: String?) {
        LockFilesManager.postRefresh(helper)
        post {
            closeDialogs()
            helper.lastPath = targetPath
            val activity = helper.activity
            // totalCount is the number of files that failed, as in LockCallback.onLockSet.
            val text = if (totalCount > 0) {
                activity.getString(R.string.private_file_import_detail, doneCount, totalCount)
            } else {
                activity.getString(R.string.private_file_import, doneCount)
            }
            activity.showBottomToast(text)
            onLocked(totalCount == 0)
        }
    }

    private fun closeDialogs() {
        dialogHolder.getAndSet(null)?.dismissSafely()
        if (picker.isShowing) picker.dismiss()
    }

    private fun post(block: () -> Unit) {
        val activity = helper.activity
        if (activity.isFinishing || activity.isDestroyed) return
        activity.runOnUiThread(block)
    }
}
