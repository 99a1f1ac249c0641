package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

class CopyProgressDialog(
    val activity: Activity,
    message: Int
) {

    var dialog: AlertDialog? = null

    /**
     * Creation and dismissal are both posted to the UI thread, so callers may use this class from
     * other threads.
     */
    init {
        val task = CopyProgressShowTask(this, message)
        activity.runOnUiThread(task)
    }

    /** Hides the dialog (it stays, to be shown again) while the user answers a question. */
    fun hide() {
        activity.runOnUiThread { dialog?.hide() }
    }

    fun dismissOnUiThread() {
        activity.runOnUiThread {
            dialog?.dismiss()
            dialog = null
        }
    }
}
