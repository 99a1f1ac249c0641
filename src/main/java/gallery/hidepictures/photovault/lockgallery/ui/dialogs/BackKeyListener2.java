/*
 * Back-key listener whose kind picks the owning dialog. Kind 0 treats the owner as a
 * StoryCloseDialog, and any other value treats it as a FingerUnlockDialog. The owner must be of
 * that type, or the cast throws ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2;

public final class BackKeyListener2 implements DialogInterface.OnKeyListener {
    public final int kind;
    public final BaseDialog2 owner;

    public BackKeyListener2(BaseDialog2 baseDialog, int i) {
        this.kind = i;
        this.owner = baseDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // keyCode 4 is KEYCODE_BACK and action 0 is ACTION_DOWN, so onPositiveClick fires
                // once per press and not again on key-up.
                if (keyCode == 4) {
                    if (keyEvent != null && keyEvent.getAction() == 0) {
                        ((StoryCloseDialog) this.owner).onPositiveClick.invoke();
                    }
                    // False leaves the back key to the dialog's default handling.
                    return false;
                }
                break;
            default:
                if (keyCode == 4) {
                    if (keyEvent != null && keyEvent.getAction() == 0) {
                        ((FingerUnlockDialog) this.owner).getClass();
                    }
                    return false;
                }
                break;
        }
        // Other keys are never consumed, whatever the kind.
        return false;
    }
}
