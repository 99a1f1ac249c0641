/*
 * Positive button handler: it dismisses the ActionDialog and then runs onConfirm, which still runs
 * when dismissDialog skipped the dismissal.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.content.DialogInterface

class PositiveClickListener(val dialog: ActionDialog) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialog.dismissDialog()
        dialog.onConfirm()
    }
}
