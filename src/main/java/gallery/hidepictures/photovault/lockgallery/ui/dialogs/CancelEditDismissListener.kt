/*
 * Passes the shared flag to the dialog's onResult on every dismissal, whatever caused it.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.content.DialogInterface
import kotlin.jvm.internal.Ref.BooleanRef

class CancelEditDismissListener(
    private val dialog: CancelEditConfirmDialog,
    val s: BooleanRef
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog2: DialogInterface?) {
        dialog.onResult.invoke(s.element)
    }
}
