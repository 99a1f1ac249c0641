package app.actions

import android.view.View
import app.dialogs.ColorListDialog
import app.dialogs.DialogBase
import app.upgrade.UpgradeDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.FingerprintInitDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.NotificationAccessNeededDialog
import me.selnotec.imaging.Gallery2TextEditHelper

/**
 * Click listener shared by several dialogs; [kind] picks what a click does with [target]:
 * - 10: fingerprint setup offer, "enable": closes the dialog, then runs the host's action.
 * - 11: delete confirmation, the cancel button: closes the dialog, then runs onCancel.
 * - 12: notification access prompt, the whole frame: like its button, closes and runs onConfirm.
 * - 17: security question dialog, the clear icon: empties the custom question field.
 * - 18: unlock limits dialog, the second option: selects a limit of 2.
 * - 19: text edit panel, the close button: runs the helper's closeCallback (set by Gallery2TextManager).
 * - 22: upgrade dialog, the close icon: dismisses it (its dismiss listener does the rest).
 * A kind with a target of another type fails with ClassCastException.
 */
class ActionButtonListener(
    val target: Any?,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            10 -> {
                val dialog = target as FingerprintInitDialog
                dialog.dismiss()
                dialog.host.invoke()
            }
            11 -> {
                val dialog = target as DeleteWithRememberDialog
                dialog.dismiss()
                dialog.onCancel.invoke()
            }
            12 -> {
                // Dismissed before onConfirm runs, so onConfirm may open another dialog.
                val dialog = target as NotificationAccessNeededDialog
                dialog.dismiss()
                dialog.onConfirm.invoke()
            }
            17 -> {
                // The text watcher then hides this icon and restores the empty-question state.
                (target as DialogBase).questionBinding().confirmEditText.setText("")
            }
            18 -> (target as ColorListDialog).updateSelection(2)
            19 -> (target as Gallery2TextEditHelper).closeCallback?.invoke()
            22 -> (target as UpgradeDialog).dismiss()
            else -> throw IllegalStateException("ActionButtonListener: no action for kind $kind")
        }
    }
}
