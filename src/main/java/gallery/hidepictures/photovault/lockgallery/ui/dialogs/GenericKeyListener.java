/*
 * Key listener for three dialogs chosen by kind: 0 is an EmailCheckDialog, 1 a PickMediumDialog,
 * and any other value a NotificationAccessDialog.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class GenericKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final Object owner;

    public GenericKeyListener(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // A back key-down casts the owner to EmailCheckDialog; the key is left unconsumed.
                if (keyCode == 4 && keyEvent != null && keyEvent.getAction() == 0) {
                    ((EmailCheckDialog) this.owner).getClass();
                }
                return false;
            case 1:
                // Here the back key acts on key-up (action 1), and keyEvent is not null-checked.
                if (keyEvent.getAction() == 1 && keyCode == 4) {
                    ((PickMediumDialog) this.owner).dialog.dismiss();
                }
                // Returns true for every key, back or not, so this dialog consumes all key events.
                return true;
            default:
                if (keyCode != 4 || keyEvent == null || keyEvent.getAction() != 0) {
                    return false;
                }
                NotificationAccessDialog notificationAccessDialog = (NotificationAccessDialog) this.owner;
                // Dismissal comes before the callback, so the dialog is already closing when
                // accessCallback runs.
                notificationAccessDialog.dismiss();
                notificationAccessDialog.accessCallback.invoke();
                // Consumes the back press, so the default back handling does not run.
                return true;
        }
    }
}
