/*
 * Click listener that closes an AlertDialog, holding the dialog and a kind value set once in the
 * constructor. kind picks a switch branch, but both branches call dismiss, so any kind gives the
 * same result.
 */
package gallery.hidepictures.photovault.lockgallery.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final androidx.appcompat.app.AlertDialog dialog;
    public final int kind;

    @Override
    public final void onClick(View view) {

        switch (kind) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();
                break;
            }
        }
    }

    public DismissClickListener(androidx.appcompat.app.AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
