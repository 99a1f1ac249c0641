/*
 * Shows a bottom dialog thanking the user for an edit, which closes when its OK button is tapped.
 * The caller's dismiss listener is wrapped in DismissListener together with the dialog.
 */
package gallery.hidepictures.photovault.lockgallery.zl.feedback.dialog

import android.app.Activity
import android.content.DialogInterface
import android.widget.TextView
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog
import app.intent.setOnDebouncedClick
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.DismissListener

object ThanksForEditDialog {

    @JvmStatic
    fun show(context: Activity, listener: DialogInterface.OnDismissListener?) {
        // If the activity is gone, nothing is shown and the listener is never called.
        if (context.isDestroyed || context.isFinishing) {
            return
        }
        val dialog = BaseDialog(
            context,
            R.layout.layout_edit_thanks,
            R.style.BottomDialogStyleDark
        )
        dialog.dismissible = false
        dialog.setOnDismissListener(DismissListener(1, listener, dialog))
        // The 600 ms debounce keeps rapid taps from dismissing the dialog repeatedly.
        dialog.contentView?.findViewById<TextView?>(R.id.tvOk)?.setOnDebouncedClick(600L) {
            dialog.dismiss()
        }
        dialog.show()
    }
}
