/*
 * Receives FileLocker callbacks during a lock run and turns them into UI work on the activity. The
 * start, progress and end events post small Runnables to the UI thread. These create, update or
 * dismiss the progress dialog stored on the activity, so progress only shows once onLockStarted's
 * runnable has run. The end callbacks clear lockTask and isLocking, report the result as a toast
 * or alert, and refresh both the directory list and the current fragment. Each callback returns
 * early once the activity is finishing.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import gallery.hidepictures.photovault.lockgallery.R
import hh.FileLocker
import extensions.config
import vh.FileOperator
import logging.LogUtils
import vh.ToastUtils

class LockResultListener(val activity: ZLMainActivity) : FileLocker.LockListener {

    /**
     * Called for each failed file. It hides the progress dialog, clears isLocking, and gives a
     * pending task a FileOperator built from its context.
     */
    override fun onFileFailed(failedPath: String) {
        if (activity.isFinishing) {
            return
        }
        activity.runOnUiThread(
            LockDismissProgressRunnable(
                this
            )
        )
        activity.isLocking = false
        val task = activity.lockTask
        if (task != null) {
            // A FileOperator is created only when the task has none yet; an existing one is kept.
            if (task.fileOperator == null) {
                task.fileOperator = FileOperator(
                    task.params.context
                )
            }
        }
    }

    override fun onLockFailed(message: String?) {
        LogUtils.log(activity, activity.TAG + "-->lock文件失败")
        // Cleared before the isFinishing check, so the task reference is dropped even while the
        // activity is closing.
        activity.lockTask = null
        if (activity.isFinishing) {
            return
        }
        activity.isLocking = false
        // A non-null message appears in an alert titled with the failure string; a null message
        // falls back to an error toast.
        if (message != null) {
            val builder = AlertDialog.Builder(activity, R.style.MyAlertStyle)
            val title: String = activity.getString(R.string.file_lock_failed)
            builder.setTitle(title)

            builder.setMessage(message)

            builder.setPositiveButton(R.string.ok, null)
            builder.show()
        } else {
            ToastUtils.showError(R.string.file_lock_failed, activity)
        }
        activity.runOnUiThread(
            LockFailureUiRunnable(
                this
            )
        )
        // Both the folder list and the current fragment's list are refreshed after a failed run
        // too.
        activity.refreshDirectories(false)
        val fragment = activity.getCurrentFragment()
        if (fragment != null) {
            fragment.refreshList()
        }
    }

    /**
     * isSaf picks how the result is shown: a toast, or an alert carrying the optional message
     * whose dismissal finishes the activity with RESULT_OK.
     */
    override fun onLockFinished(successPathSet: Set<String>, successCount: Int, failedCount: Int, message: String?, isSaf: Boolean) {
        LogUtils.log(activity, activity.TAG + "-->lock文件成功数: $successCount")
        LogUtils.log(activity, activity.TAG + "-->lock文件失败数: $failedCount")
        activity.lockTask = null
        if (activity.isFinishing) {
            return
        }
        activity.isLocking = false
        activity.runOnUiThread(
            LockSuccessUiRunnable(
                this
            )
        )
        // For example, 8 locked and 2 failed uses the success/failed string with both counts,
        // while 0 failed uses the total string with just 8.
        var str = if (failedCount > 0) {
            activity.getString(R.string.files_encrypt_success_failed, successCount, failedCount)
        } else {
            activity.getString(R.string.files_encrypt_success_total, successCount)
        }
        if (!isSaf) {
            Toast.makeText(activity, str, Toast.LENGTH_SHORT).show()
        } else {
            if (message != null) {
                // The message is appended after a blank line only in the alert path; the toast
                // never shows it.
                str = "$str\n\n$message"
            }
            val builder = AlertDialog.Builder(activity, R.style.MyAlertStyle)
            builder.setMessage(str)

            builder.setPositiveButton(R.string.ok, null)
            builder.setOnDismissListener(
                LockDismissListener(
                    this
                )
            )
            builder.show()
        }
        val config = activity.config
        // This flag is set on every finished run, even when successCount is 0.
        config.setHasLockedFiles(true)
        activity.refreshDirectories(false)
        val fragment = activity.getCurrentFragment()
        if (fragment != null) {
            fragment.refreshList()
        }
        // The guide is flagged only when it has neither been shown nor been disabled.
        if (!activity.config.isLockGuideShown() && !activity.config.isLockGuideDisabled()) {
            val guideConfig = activity.config
            guideConfig.setShowLockGuide(true)
        }
    }

    override fun onLockStarted() {
        if (activity.isFinishing) {
            return
        }
        activity.runOnUiThread(
            LockCreateProgressRunnable(
                this
            )
        )
    }

    /**
     * Each event posts its own runnable carrying the counts from that call, so the dialog receives
     * updates in posting order.
     */
    override fun onProgress(successCount: Int, total: Int) {
        if (activity.isFinishing) {
            return
        }
        activity.runOnUiThread(
            LockProgressUiRunnable(
                this,
                successCount,
                total
            )
        )
    }
}
