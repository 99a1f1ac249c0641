/*
 * Back-key listener for two dialogs chosen by kind: 0 handles a DeleteWithTipsDialog, and any
 * other value a PinAlmostThereDialog. For the delete dialog, a back press is reported when the
 * data marks an organize-bin delete. The host activity is finished only when the data asks for
 * back handling.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.Objects;

import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2;
import app.callbacks.SwitchingCallback;

public final class BinDeleteKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final BaseDialog2 owner;

    public BinDeleteKeyListener(BaseDialog2 baseDialog, int i) {
        this.kind = i;
        this.owner = baseDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                DeleteWithTipsDialog deleteWithTipsDialog = (DeleteWithTipsDialog) this.owner;
                // The dialog's data is read before any key test, so every key event reads it.
                DeleteInfo deleteInfoBean = deleteWithTipsDialog.data;
                if (keyCode == 4 && keyEvent != null && keyEvent.getAction() == 0) {
                    // A null data object throws here on a back press.
                    Objects.requireNonNull(deleteInfoBean);
                    if (deleteInfoBean.isOrganizeRecycle) {
                        SwitchingCallback.reportError("organize_bin", "action", "bin_delete_check_click_cancel");
                    }
                }
                // Only a back key-down with handleBack set reaches finish(). Every other event
                // returns false, so the dialog handles the key as usual.
                if (keyCode != 4 || keyEvent == null || keyEvent.getAction() != 0 || !deleteInfoBean.handleBack) {
                    return false;
                }
                deleteWithTipsDialog.activity.finish();
                // True consumes the key, so the dialog's own back handling does not also run.
                return true;
            default:
                // A back key-down calls onCancel, but the key is still left unconsumed.
                if (keyCode == 4 && keyEvent != null && keyEvent.getAction() == 0) {
                    ((PinAlmostThereDialog) this.owner).onCancel.invoke();
                }
                return false;
        }
    }
}
