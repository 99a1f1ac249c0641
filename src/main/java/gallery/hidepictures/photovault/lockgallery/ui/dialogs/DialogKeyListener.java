/*
 * Back key listener for two dialogs, chosen by kind. It reacts only to key code 4 (back) with
 * action 0 (key down); key up and other keys return false.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final int kind;

    public final BaseDialog2 dialog;

    public DialogKeyListener(BaseDialog2 baseDialog2, int kind) {
        this.kind = kind;
        this.dialog = baseDialog2;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        switch (kind) {
            case 0:
                // Kind 0 runs the PinAlmostThereDialog's onCancel but returns false, so the
                // dialog's default back handling still runs afterwards.
                if (i == 4 && keyEvent != null && keyEvent.getAction() == 0) {
                    PinAlmostThereDialog pinAlmostThereDialog = (PinAlmostThereDialog) this.dialog;
                    pinAlmostThereDialog.onCancel.invoke();
                }
                return false;
            default:
                // Any other kind consumes back down: the UnlockConfirmDialog gets onCancel and
                // then dismiss, and returning true stops the default cancel from also running.
                if (i != 4 || keyEvent == null || keyEvent.getAction() != 0) {
                    return false;
                }
                UnlockConfirmDialog unlockDialog = (UnlockConfirmDialog) this.dialog;
                unlockDialog.onCancel();
                unlockDialog.dismiss();
                return true;
        }

    }
}
