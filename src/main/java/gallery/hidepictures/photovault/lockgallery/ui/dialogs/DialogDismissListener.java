/*
 * Dismiss listener with two behaviours chosen by kind. Kind 0 clears the static
 * DeleteHelper.isDeleting flag, and every other kind posts a DialogResultEvent(true, true) on the
 * default EventBus.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.content.DialogInterface;

import app.favorite.DialogResultEvent;
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                // The reset happens on every dismissal of the dialog, however it was closed.
                DeleteHelper.isDeleting = false;
                return;
            default:
                org.greenrobot.eventbus.EventBus.getDefault().post(new DialogResultEvent(true, true));
        }
    }
}
