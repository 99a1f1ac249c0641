/*
 * Builds an alert dialog with an inflated custom view and two buttons, shows it only while the
 * activity is alive, and sets its width to seven ninths of the screen. The positive button
 * dismisses and then runs onConfirm; the negative one only dismisses, both through dismissDialog.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import extensions.DialogStyler
import np.NPFog

class ActionDialog(val activity: Activity, val onConfirm: () -> Unit) {
    val dialog: AlertDialog?

    init {
        val builder = AlertDialog.Builder(activity, 2131951977)
            .setPositiveButton(2131887265, PositiveClickListener(this))
            .setNegativeButton(2131886242, NegativeClickListener(this))

        val create = builder.create()
        val view = activity.layoutInflater.inflate(NPFog.d(2124732568), null)

        create.setView(view)
        create.requestWindowFeature(1)
        if (!activity.isDestroyed) {
            create.show()
        }

        // Apply custom width for dialog
        val widthInPx = create.context.resources.displayMetrics.widthPixels
        // Integer math on the screen width, for example 1080 * 7 / 9 = 840 pixels; this runs even
        // when show() was skipped.
        DialogStyler.setWidth(create, widthInPx * 7 / 9)

        dialog = create
    }

    // Safely dismiss the dialog
    fun dismissDialog() {
        val activity = this.activity
        try {
            dialog?.apply {
                // Skips dismiss when the activity is finishing or destroyed or the dialog is not
                // showing; any thrown exception is only printed.
                if (!activity.isFinishing && !activity.isDestroyed && isShowing) {
                    dismiss()
                }
            }
        } catch (ed: Exception) {
            ed.printStackTrace()
        }
    }
}
