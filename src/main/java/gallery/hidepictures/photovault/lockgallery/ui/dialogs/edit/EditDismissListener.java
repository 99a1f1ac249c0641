/*
 * Runs when the edit question dialog is dismissed without a confirmed menu choice. It reports an
 * "edit_home" action event named after the view type, then calls the dialog's onClose callback
 * with true.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs.edit;

import android.content.DialogInterface;

import app.callbacks.SwitchingCallback;

public final class EditDismissListener implements DialogInterface.OnDismissListener {
    public final EditQuestionDialog this$0;

    public EditDismissListener(EditQuestionDialog editQuestionDialog) {
        this.this$0 = editQuestionDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        String str;
        // EDIT_PROBLEMS reports "edit_back_close", and OTHER_FEATURES or WANT_FEATURES report
        // "edit_feature_close". Any other type reports nothing but still reaches onClose below.
        // When confirmMenu is true, both steps are skipped.
        if (!this.this$0.confirmMenu) {
            EditQuestionDialog.ViewType type = this.this$0.viewType;
            if (type == EditQuestionDialog.ViewType.EDIT_PROBLEMS) {
                str = "edit_back_close";
                SwitchingCallback.reportError("edit_home", "action", str);
            } else if (type == EditQuestionDialog.ViewType.OTHER_FEATURES || type == EditQuestionDialog.ViewType.WANT_FEATURES) {
                str = "edit_feature_close";
                SwitchingCallback.reportError("edit_home", "action", str);
            }
        }
        if (!this.this$0.confirmMenu) {
            this.this$0.onClose.invoke(Boolean.TRUE);
        }
    }
}
