/*
 * Negative button handler that only closes the ActionDialog through its guarded dismissDialog.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.content.DialogInterface

class NegativeClickListener(val dialog: ActionDialog) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialog.dismissDialog()
    }
}
