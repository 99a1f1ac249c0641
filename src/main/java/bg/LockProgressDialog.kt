package bg

import android.app.Activity
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import gallery.hidepictures.photovault.lockgallery.R

/**
 * The progress dialog of a lock run: shown, not cancelable, as soon as it is made (while the
 * activity is alive); [updateProgress] moves its bar, [dismissDialog] closes it.
 */
class LockProgressDialog(private val activity: Activity) {
    private val progressBar = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal)
    private var dialog: AlertDialog? = null

    init {
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog = AlertDialog.Builder(activity, R.style.MyAlertStyle)
                .setTitle(R.string.please_wait)
                .setView(progressBar)
                .setCancelable(false)
                .create()
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.show()
        }
    }

    /** Shows [current] of [total] files done. */
    fun updateProgress(current: Int, total: Int) {
        progressBar.max = total
        progressBar.progress = current
    }

    /** Closes the dialog if it is showing and the activity is alive; later calls do nothing. */
    fun dismissDialog() {
        val d = dialog ?: return
        if (!activity.isFinishing && !activity.isDestroyed && d.isShowing) {
            d.dismiss()
        }
    }
}
