/*
 * Click listener that dismisses a BaseDialog2; only type 0 first checks that the dialog is
 * showing.
 */
package app.dialogs;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2;

public final class DismissOnClickListener implements View.OnClickListener {
    public final int type;
    public final BaseDialog2 dialog;

    public DismissOnClickListener(BaseDialog2 baseDialog, int i) {
        this.type = i;
        this.dialog = baseDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Type 0 dismisses only a dialog that is still showing, so a second tap after it has
            // closed does nothing; other types call dismiss() directly.
            case 0:
                BaseDialog2 baseDialog = dialog;
                if (baseDialog.isShowing())  baseDialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
