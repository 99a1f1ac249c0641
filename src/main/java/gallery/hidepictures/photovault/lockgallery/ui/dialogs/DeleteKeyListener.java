/*
 * Back-key handler for the delete dialog that logs a cancel event and, when the dialog data asks
 * for it, finishes the host activity.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.player.PlayerBundleHelper;

public final class DeleteKeyListener implements DialogInterface.OnKeyListener {
    public final DeleteWithTipsDialog dialog;

    public DeleteKeyListener(DeleteWithTipsDialog deleteWithTipsDialog) {
        this.dialog = deleteWithTipsDialog;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        DeleteWithTipsDialog deleteWithTipsDialog = this.dialog;
        DeleteInfo deleteInfo = deleteWithTipsDialog.data;
        // Key code 4 is back and action 0 is key-down, so key-up events fall through; the
        // organize-delete flag wins over organize-recycle when both are set.
        if (i == 4 && keyEvent != null && keyEvent.getAction() == 0) {
            if (deleteInfo.isOrganizeDelete) {
                PlayerBundleHelper.logAndSend("quick_organize", "action", "organize_quit_click_cancel");
            } else if (deleteInfo.isOrganizeRecycle) {
                PlayerBundleHelper.logAndSend("organize_bin", "action", "bin_delete_check_click_cancel");
            }
        }
        if (i == 4 && keyEvent != null && keyEvent.getAction() == 0 && deleteInfo.handleBack) {
            // Finishing the activity and returning true consumes the back press, so the dialog's
            // default dismissal is skipped.
            deleteWithTipsDialog.activity.finish();
            return true;
        }
        return false;
    }
}
