/*
 * Click listener that closes the given BaseDialog2 when the clicked view is tapped; the type code
 * selects which branch runs.
 */
package app.dialogs;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final int type;
    public final BaseDialog2 dialog;

    public DialogCloseClickListener(BaseDialog2 baseDialog, int i) {
        this.type = i;
        this.dialog = baseDialog;
    }

    @Override
    public final void onClick(View view) {
        // Both the 0 branch and the default branch call dismiss() without checking isShowing(), so
        // every type value closes the dialog.
        switch (this.type) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
