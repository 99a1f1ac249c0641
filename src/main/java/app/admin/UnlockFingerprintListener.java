/*
 * Switch listener that forwards every change of the toggle to the dialog's action callback as
 * UNLOCK_FINGERPRINT.
 */
package app.admin;

import android.widget.CompoundButton;

import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PrivateFolderMoreBottomDialog;

public final class UnlockFingerprintListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivateFolderMoreBottomDialog dialog;

    public UnlockFingerprintListener(PrivateFolderMoreBottomDialog privateFolderMoreBottomDialog) {
        this.dialog = privateFolderMoreBottomDialog;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // isChecked is not passed on, so turning the switch on and turning it off produce the same
        // call, and this call alone does not tell the callback which way the switch went.
        this.dialog.getOnAction().invoke(PrivateFolderMoreBottomDialog.ActionType.UNLOCK_FINGERPRINT);
    }
}
