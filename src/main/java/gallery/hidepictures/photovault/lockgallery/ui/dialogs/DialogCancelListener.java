/*
 * Forwards cancellation of a delete-confirm dialog to that dialog's onCancel callback when one is
 * set.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.content.DialogInterface;

import app.factory.StaticProvider;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DeleteConfirmDialog dialog;

    public DialogCancelListener(DeleteConfirmDialog deleteConfirmDialog) {
        this.dialog = deleteConfirmDialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        StaticProvider onCancel = this.dialog.onCancel;
        // The callback is optional; a null one means cancelling does nothing extra.
        if (onCancel != null) {
            onCancel.invoke();
        }
    }
}
