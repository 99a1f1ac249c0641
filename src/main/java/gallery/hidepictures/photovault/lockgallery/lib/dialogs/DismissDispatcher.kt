/*
 * Routes a dismiss by kind. Kind 0 passes the shared handled flag to the callback in an
 * ActivityCallbackHolder. Any other kind forwards the dismiss to target as a listener, with
 * argument as the dialog.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class DismissDispatcher(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : DialogInterface.OnDismissListener {

    @Override
    override fun onDismiss(dialog: DialogInterface) {
        when (kind) {
            0 -> {
                val callback = (target as ActivityCallbackHolder).callback
                val handled = argument as Ref.BooleanRef
                callback.invoke(handled.element)
            }
            else -> {
                // A null target is allowed, and the dismiss is then dropped.
                val listener =
                    target as DialogInterface.OnDismissListener?
                listener?.onDismiss(argument as BaseDialog2)
            }
        }
    }
}
