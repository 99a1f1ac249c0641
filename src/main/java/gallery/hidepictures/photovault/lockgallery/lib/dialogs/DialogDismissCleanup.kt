/*
 * On dismiss, reports true through onResult only if the shared confirmed flag is still set, then
 * drops every pending message on the handler and clears it so nothing posted runs after the dialog
 * is gone.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class DialogDismissCleanup(
    val confirmed: Ref.BooleanRef,
    val callbacks: StorageAccessDialog
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface) {
        if (confirmed.element) {
            callbacks.onResult.invoke(true)
        }
        callbacks.handler?.apply {
            removeCallbacksAndMessages(null)
            callbacks.handler = null
        }
    }
}
