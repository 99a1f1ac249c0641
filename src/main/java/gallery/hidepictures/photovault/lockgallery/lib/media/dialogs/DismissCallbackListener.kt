/*
 * Dismiss listener shared by two dialogs, with the behaviour chosen by the constructor that built
 * it. Both cases read a BooleanRef that other code may set before dismissal. For a
 * PermissionDialogHelper, it runs the helper callback with true only while the flag is still set,
 * and then it clears and drops the helper's handler. For a CancelEditConfirmDialog, it passes the
 * flag's value to onResult.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.content.DialogInterface
import android.os.Handler
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.CancelEditConfirmDialog
import kotlin.jvm.internal.Ref

// Mode 0 serves the permission dialog helper, mode 1 the cancel-edit confirm dialog
class DismissCallbackListener private constructor(
    val mode: Int,
    val target: Any,
    val flag: Ref.BooleanRef,
) : DialogInterface.OnDismissListener {

    constructor(dialog: CancelEditConfirmDialog, flag: Ref.BooleanRef) : this(1, dialog, flag)

    constructor(flag: Ref.BooleanRef, helper: PermissionDialogHelper) : this(0, helper, flag)

    override fun onDismiss(dialogInterface: DialogInterface?) {
        when (mode) {
            0 -> {
                val helper = target as PermissionDialogHelper
                if (flag.element) {
                    helper.callback.invoke(true)
                }
                val handler: Handler? = helper.handler
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null)
                    helper.handler = null
                }
            }
            else -> (target as CancelEditConfirmDialog).onResult.invoke(flag.element)
        }
    }
}
