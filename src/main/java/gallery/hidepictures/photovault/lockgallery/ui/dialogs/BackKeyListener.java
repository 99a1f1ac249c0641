/*
 * Lets an unlock-files dialog react to the back key: a key-down back press calls the dialog's back
 * handler, closes the dialog and consumes the event, while every other key event is left to
 * default handling.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final UnlockFilesDialog dialog;

    public BackKeyListener(UnlockFilesDialog unlockFilesDialog) {
        this.dialog = unlockFilesDialog;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        boolean handled;
        // back key pressed down
        if (keyCode == 4 && keyEvent != null && keyEvent.getAction() == 0) {
            UnlockFilesDialog dialog = this.dialog;
            dialog.handleBack();
            dialog.dismiss();
            handled = true;
        } else {
            // Back key-up events and all other keys return false and pass on.
            handled = false;
        }
        return handled;
    }
}
