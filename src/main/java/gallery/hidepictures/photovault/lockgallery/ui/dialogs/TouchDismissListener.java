/*
 * Touch listener that closes its dialog on any touch. Kind 0 dismisses a FingerUnlockDialog, and
 * any other value cancels and dismisses a PinAlmostThereDialog.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2;

public final class TouchDismissListener implements View.OnTouchListener {
    public final int kind;
    public final BaseDialog2 owner;

    public TouchDismissListener(BaseDialog2 baseDialog, int i) {
        this.kind = i;
        this.owner = baseDialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            // No action is checked, so a down, each move and the up all trigger it.
            case 0:
                FingerUnlockDialog fingerUnlockDialog = (FingerUnlockDialog) this.owner;
                Objects.requireNonNull(fingerUnlockDialog);
                fingerUnlockDialog.dismiss();
                break;
            default:
                PinAlmostThereDialog pinAlmostThereDialog = (PinAlmostThereDialog) this.owner;
                // onCancel runs before dismiss, while the dialog is still showing.
                pinAlmostThereDialog.onCancel.invoke();
                pinAlmostThereDialog.dismiss();
                break;
        }
        // The event is left unconsumed for the view's own handling.
        return false;
    }
}
