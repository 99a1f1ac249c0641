/*
 * Carries one Dialog into a Runnable so it can be posted and later handed to
 * UpdateDialogManager._lambda$showUpdateDialog$3; run reads the dialog back through
 * DialogHelper.getDialogHolder.
 */
package app.promo;

import android.app.Dialog;

/**
 * Runnable passing the captured dialog to the update dialog callback.
 */
public final class DismissDialogTask implements Runnable {

    public final Dialog dialog;

    public DismissDialogTask(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        runDismiss(DialogHelper.getDialogHolder(this));
    }

    /**
     * Does nothing when ViewWrapper.getXorKey() is non-negative.
     */
    public static void runDismiss(Object dialog) {
        if (ViewWrapper.getXorKey() >= 0) return;
        UpdateDialogManager._lambda$showUpdateDialog$3((Dialog) dialog);
    }
}
