/*
 * Dismiss listener that forwards a dialog's dismissal to one of two kinds of target, chosen by an
 * integer.
 */
package rate

import android.content.DialogInterface
import app.admin.TargetDismissListener
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.DialogCallback
import kotlin.jvm.internal.Ref

internal class ConditionalDismissListener(
    private val kind: Int,
    private val target: Any,
    private val argument: Any
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        when (kind) {
            // Kind 0 needs a TargetDismissListener target with a BaseDialog argument. Any other
            // kind needs a DialogCallback and a Ref.BooleanRef, whose value at dismissal is passed
            // to storyAction. A mismatched pair throws ClassCastException only when the dialog is
            // dismissed.
            0 -> (target as TargetDismissListener).onDismiss(argument as BaseDialog)
            else -> (target as DialogCallback).storyAction.invoke((argument as Ref.BooleanRef).element)
        }
    }
}
