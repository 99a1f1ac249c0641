package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class FingerUnlockKeyListener implements DialogInterface.OnKeyListener {
    public final FingerUnlockDialog dialog;

    public FingerUnlockKeyListener(FingerUnlockDialog fingerUnlockDialog) {
        this.dialog = fingerUnlockDialog;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Key code 4 is back and action 0 is key down; nothing is done here.
        if (i == 4 && keyEvent != null && keyEvent.getAction() == 0) {
            // The back key is not consumed here; the dialog handles it by default.
        }
        // Returning false leaves the back key to the dialog's default handling.
        return false;
    }
}
