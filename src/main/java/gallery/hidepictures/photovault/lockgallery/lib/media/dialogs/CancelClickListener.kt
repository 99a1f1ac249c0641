/*
 * Click listener that closes the given ConfirmDialog through its guarded dismiss, whichever button
 * fired.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.content.DialogInterface

class CancelClickListener(val dialog: ConfirmDialog) : DialogInterface.OnClickListener {
    override fun onClick(dlg: DialogInterface, btnId: Int) {
        dialog.dismiss()
    }
}
