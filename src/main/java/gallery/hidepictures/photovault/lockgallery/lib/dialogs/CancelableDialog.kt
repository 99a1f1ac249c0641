/*
 * Builds and immediately shows a non-cancelable alert dialog from a fixed layout, but only while
 * the activity is alive, and offers a guarded dismiss. All the work happens in the constructor, so
 * a caller keeps the instance only to call dismiss later.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.callbacks.Logger
import app.util5.DialogSizer
import gallery.hidepictures.photovault.lockgallery.lib.R

class CancelableDialog(
    val activity: Activity,
    @StringRes
    messageRes: Int
) {
    /**
     * Stays null when the activity was already finishing or destroyed at construction, and dismiss
     * then does nothing.
     */
    var dialog: AlertDialog? = null

    init {
        if (!activity.isFinishing && !activity.isDestroyed) {
            val view = activity.layoutInflater.inflate(R.layout.dialog_cancelable_layout, null)
            val builder = AlertDialog.Builder(activity, R.style.AlertDialogStyle)
                .setView(view)
            builder.setCancelable(false)
            dialog = builder.create()
            dialog?.let {
                // Touching outside the dialog and pressing back both leave it open, so it closes
                // only through dismiss.
                it.setCanceledOnTouchOutside(false)
                DialogSizer.applySize(it)
                // Exceptions from showing are logged and do not leave the constructor.
                try {
                    if (!activity.isDestroyed &&
                        !activity.isFinishing &&
                        !it.isShowing
                    ) {
                        it.show()
                    }
                } catch (e: Exception) {
                    Logger.logException(e, e)
                }
            }
        }
    }

    /**
     * Returns without touching the window when the activity is gone or the dialog is not showing.
     */
    fun dismiss() {
        dialog?.let { dlg ->
            if (activity.isDestroyed ||
                activity.isFinishing ||
                activity.isFinishing ||
                !dlg.isShowing
            ) {
                return
            }
            dlg.dismiss()
        }
    }
}
