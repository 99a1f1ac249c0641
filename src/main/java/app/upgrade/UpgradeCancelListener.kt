package app.upgrade

import android.content.DialogInterface

/** Tells the upgrade dialog's listener that the user cancelled the dialog (back pressed). */
class UpgradeCancelListener(private val dialog: UpgradeDialog) : DialogInterface.OnCancelListener {
    override fun onCancel(d: DialogInterface?) {
        dialog.listener?.onCancel(dialog)
    }
}
