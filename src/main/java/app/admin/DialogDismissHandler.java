/*
 * Dismiss listener with three outcomes chosen by kind. Kind 0 clears the PinnedFolders enabled
 * flag. Kind 1 posts a DialogResultEvent with both arguments true on the default EventBus. Any
 * other kind posts a DismissEvent there.
 */
package app.admin;

import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;
import app.favorite.DialogResultEvent;
import app.settings.PinnedFolders;
import app.signals.DismissEvent;

import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog2;

public final class DialogDismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;

    public DialogDismissHandler(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                PinnedFolders.enabledFlag = false;
                break;
            case 1:
                EventBus.getDefault().post(new DialogResultEvent(true, true));
                break;
            default:
                EventBus.getDefault().post(new DismissEvent());
                break;
        }
    }

    /**
     * The dialog argument is ignored; this constructor fixes kind 2, so dismissal posts a
     * DismissEvent.
     */
    public DialogDismissHandler(DeleteWithRememberDialog2 deleteWithRememberDialog2) {
        this.kind = 2;
    }
}
