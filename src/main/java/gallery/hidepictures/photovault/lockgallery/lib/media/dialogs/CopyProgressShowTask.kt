package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import androidx.appcompat.app.AlertDialog

/**
 * Shows the copy/move progress of [owner] on the UI thread: a dialog with an indeterminate
 * progress bar, which the user cannot cancel. [message] is what the callers pass, the number of
 * items (as ProgressDialog3, the dialog shows no text from it; it is no string id). The dialog is
 * kept in owner.dialog so that owner.dismissOnUiThread can close it.
 */
class CopyProgressShowTask(private val owner: CopyProgressDialog, private val message: Int) : Runnable {
    override fun run() {
        val activity = owner.activity
        if (activity.isFinishing || activity.isDestroyed) return
        val progress = android.widget.ProgressBar(activity).apply { isIndeterminate = true }
        owner.dialog = AlertDialog.Builder(activity)
            .setView(progress)
            .setCancelable(false)
            .show()
    }
}
