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

    fun dismissOnUiThread() {
        activity.runOnUiThread {
            dialog?.dismiss()
            dialog = null
        }
    }
}
