/*
 * Dismiss listener for two dialogs, with kind fixed by the constructor used: kind 0 for a
 * SecurityQuestionDialog and kind 1 for a FileConflictDialog. Each branch casts the stored dialog
 * back to the type its constructor took, so the kind and the dialog type always match.
 */
package app.admin;

import android.content.DialogInterface;

import app.settings.PinnedFolders;

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.FileConflictDialog;
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings;

public final class SkipQuestionDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final BaseDialog dialog;

    /**
     * The AppSettings argument is not stored.
     */
    public SkipQuestionDismissListener(SecurityQuestionDialog securityQuestionDialog, AppSettings appSettings) {
        this.kind = 0;
        this.dialog = securityQuestionDialog;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int kind = this.kind;
        BaseDialog baseDialog = this.dialog;
        switch (kind) {
            case 0:
                // Dismissing while no save is in progress records skip_question as true, so
                // closing the security-question dialog unanswered marks it skipped. A dismissal
                // during a save leaves the setting untouched.
                if (!((SecurityQuestionDialog) baseDialog).isSaving) {
                    PinnedFolders.putBoolean("skip_question", true);
                }
                break;
            default:
                ((FileConflictDialog) baseDialog).callback.onDismissed();
                break;
        }
    }

    public SkipQuestionDismissListener(FileConflictDialog fileConflictDialog) {
        this.kind = 1;
        this.dialog = fileConflictDialog;
    }
}
