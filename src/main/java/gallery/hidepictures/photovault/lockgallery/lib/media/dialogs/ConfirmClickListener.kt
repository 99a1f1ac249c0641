/*
 * Click listener that dismisses the given ConfirmDialog first and only then runs its onConfirm
 * action, ignoring which button fired.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.content.DialogInterface

class ConfirmClickListener(val dialog: ConfirmDialog) : DialogInterface.OnClickListener {
    override fun onClick(dlg: DialogInterface, btnId: Int) {
        dialog.dismiss()
        dialog.onConfirm.invoke()
    }
}
