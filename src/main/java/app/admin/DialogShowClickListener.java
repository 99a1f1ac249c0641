/*
 * Click listener that dismisses its dialog. The kind decides whether the dialog's showing state is
 * checked first.
 */
package app.admin;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog;

public final class DialogShowClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseDialog dialog;

    public DialogShowClickListener(BaseDialog baseDialog, int kind) {
        this.kind = kind;
        this.dialog = baseDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        BaseDialog baseDialog = this.dialog;
        switch (kind) {
            case 0:
                // Kind 0 dismisses only while the dialog is showing, so a click after it has
                // closed does nothing. Kinds other than 0 dismiss unconditionally.
                if (baseDialog.isShowing()) {
                    baseDialog.dismiss();
                    break;
                }
                break;
            case 1:
                baseDialog.dismiss();
                break;
            default:
                baseDialog.dismiss();
                break;
        }
    }
}
