/*
 * Dismisses the held dialog on click. mode picks a switch branch, but both branches, 0 and any
 * other, dismiss, so every mode behaves alike.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseDialog dialog;

    public DismissClickListener(BaseDialog baseDialog, int mode) {
        this.mode = mode;
        this.dialog = baseDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
