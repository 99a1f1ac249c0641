package gallery.hidepictures.photovault.lockgallery.zl.dialogs

import android.content.DialogInterface

/**
 * Passes the dismissal of [dialog] on to [listener], if there is one. [kind] is the tag the
 * caller gives the dialog (ThanksForEditDialog passes 1).
 */
class DismissListener(
    val kind: Int,
    private val listener: DialogInterface.OnDismissListener?,
    private val dialog: DialogInterface
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dismissed: DialogInterface?) {
        listener?.onDismiss(dialog)
    }
}
