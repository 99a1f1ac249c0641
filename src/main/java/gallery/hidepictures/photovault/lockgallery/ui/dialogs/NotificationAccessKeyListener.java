/*
 * Back key listener for NotificationAccessNeededDialog. On back key down it dismisses the dialog,
 * runs onConfirm and consumes the event; any other key or action returns false.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class NotificationAccessKeyListener implements DialogInterface.OnKeyListener {

    public final NotificationAccessNeededDialog dialog;

    public NotificationAccessKeyListener(NotificationAccessNeededDialog notificationAccessNeededDialog) {
        this.dialog = notificationAccessNeededDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i != 4 || keyEvent == null || keyEvent.getAction() != 0) {
            return false;
        }
        // Dismissal comes first, so onConfirm runs after the dialog has been closed.
        this.dialog.dismiss();
        this.dialog.onConfirm.invoke();
        return true;
    }
}
