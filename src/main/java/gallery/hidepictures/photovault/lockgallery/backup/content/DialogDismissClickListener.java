/*
 * Click listener that closes the given dialog whenever its view is tapped, holding the dialog
 * reference for as long as the listener lives.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogDismissClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
