/*
 * Click listener that closes its dialog. Kind 0 and every other kind make the same dismiss call,
 * so the kind passed in does not change the outcome.
 */
package app.admin;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseDialog dialog;

    /**
     * The dialog and kind are kept as given, and onClick never reads its view argument.
     */
    public DialogDismissClickListener(BaseDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
