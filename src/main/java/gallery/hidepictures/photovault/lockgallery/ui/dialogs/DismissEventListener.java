/*
 * Posts a new CharUtils(26) object on the default EventBus each time the dialog it is attached to
 * is dismissed, whatever caused the dismissal.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.content.DialogInterface;

import util.CharUtils;

public final class DismissEventListener implements DialogInterface.OnDismissListener {
    public DismissEventListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new CharUtils(26));
    }
}
