/*
 * When the dialog is dismissed outside a submit, logs a close event chosen by the dialog's view
 * type and then passes true to onDismissCallback. During a submit it does neither.
 */
package gallery.hidepictures.photovault.lockgallery.dialogs.edit;

import android.content.DialogInterface;

import app.player.PlayerBundleHelper;

public final class EditDismissListener implements DialogInterface.OnDismissListener {

    public final EditQuestionDialog dialog;

    public EditDismissListener(EditQuestionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        EditQuestionDialog dialog = this.dialog;
        // View types other than the three checked below log nothing but still reach the callback.
        if (!dialog.isSubmitting) {
            // Track analytics for dismissal
            if (dialog.viewType == EditQuestionDialog.ViewType.EDIT_PROBLEMS) {
                PlayerBundleHelper.logAndSend(
                        "edit_home",
                        "action",
                        "edit_back_close"
                );
            } else if (dialog.viewType == EditQuestionDialog.ViewType.OTHER_FEATURES || dialog.viewType == EditQuestionDialog.ViewType.WANT_FEATURES) {
                PlayerBundleHelper.logAndSend(
                        "edit_home",
                        "action",
                        "edit_feature_close"
                );
            }
        }
        // A dismiss that happens while submitting skips the callback as well as the log.
        if (!dialog.isSubmitting) {
            dialog.onDismissCallback.invoke(true);
        }
    }
}
