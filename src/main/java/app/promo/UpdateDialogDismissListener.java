/*
 * Routes dismissal of whichever dialog it is attached to into
 * UpdateDialogManager._lambda$showUpdateDialog$5; holding no state, one instance can serve several
 * dialogs.
 */
package app.promo;

import android.content.DialogInterface;

/**
 * Forwards dialog dismissal to the update dialog.
 */
public final class UpdateDialogDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
        handleDismiss(dialog);
    }

    /**
     * Forwards only when ViewWrapper.getXorKey() is zero or negative.
     */
    public static void handleDismiss(Object dialog) {
        if (ViewWrapper.getXorKey() <= 0) {
            UpdateDialogManager._lambda$showUpdateDialog$5((DialogInterface) dialog);
        }
    }
}
