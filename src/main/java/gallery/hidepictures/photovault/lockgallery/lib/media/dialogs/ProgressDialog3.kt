/*
 * Builds a non-cancelable AlertDialog from a fixed layout and theme, sizes it and shows it during
 * construction. dismissDialog closes it only while the activity is alive and the dialog is
 * showing.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ads.inmobi.init.ExceptionLogger
import app.util5.DialogSizer

class ProgressDialog3(val activity: Activity, message: Int) {
    var dialog: AlertDialog? = null

    /**
     * This raw layout resource id is inflated as the dialog's view.
     */
    private val dialog_PROGRESSDIALOG3 = 2131558763

    /**
     * This raw theme resource id is passed to the AlertDialog builder.
     */
    private val activity_show_0_dialog = 2131952031

    init {
        // On a finishing or destroyed activity, dialog stays null and dismissDialog has nothing to
        // close.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val view = activity.layoutInflater.inflate(dialog_PROGRESSDIALOG3, null)

            val builder = AlertDialog.Builder(activity, activity_show_0_dialog)
            builder.setView(view)
            builder.setCancelable(false)

            dialog = builder.create() as AlertDialog
            if (dialog != null) {
                (dialog as AlertDialog).setCanceledOnTouchOutside(false)
                // Sizing is applied before show, so the dialog first appears at the sized
                // dimensions.
                DialogSizer.applySize(dialog as AlertDialog)
                try {
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        if (!(dialog as AlertDialog).isShowing) {
                            (dialog as AlertDialog).show()
                        }
                    }
                } catch (e: Exception) {
                    // A failure during show is passed to ExceptionLogger, and construction still
                    // completes.
                    ExceptionLogger.logException(e, e)
                }
            }
        }
    }

    fun dismissDialog() {
        // The local copy allows a smart cast of the mutable property.
        val dialog = dialog
        if (dialog != null) {
            if (!activity.isDestroyed && !activity.isFinishing) {
                if (!activity.isFinishing && dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
    }
}
