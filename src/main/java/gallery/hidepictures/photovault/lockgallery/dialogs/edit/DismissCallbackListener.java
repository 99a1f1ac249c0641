/*
 * Dismiss listener that passes true to the dialog's onDismissCallback on every dismissal, without
 * the isSubmitting check that EditDismissListener makes.
 */
package gallery.hidepictures.photovault.lockgallery.dialogs.edit;

import android.content.DialogInterface;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final EditQuestionDialog dialog;

    public DismissCallbackListener(EditQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        dialog.onDismissCallback.invoke(true);
    }
}
