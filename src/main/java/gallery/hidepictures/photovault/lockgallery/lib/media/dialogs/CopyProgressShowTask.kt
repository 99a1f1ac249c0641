package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import androidx.appcompat.app.AlertDialog

/**
 * Shows the copy/move progress of [owner] on the UI thread: a dialog with the [message] text and
 * an indeterminate progress bar, which the user cannot cancel. The dialog is kept in owner.dialog
 * so that owner.dismissOnUiThread can close it.
 */
class CopyProgressShowTask(private val owner: CopyProgressDialog, private val message: Int) : Runnable {
    override fun run() {
        val activity = owner.activity
        if (activity.isFinishing || activity.isDestroyed) return
        val progress = android.widget.ProgressBar(activity).apply { isIndeterminate = true }
        owner.dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setView(progress)
            .setCancelable(false)
            .show()
    }
}
