/*
 * Runnable that holds a Dialog and, when run, passes the dialog read through
 * ViewCalls.getDialogField to DialogHelper.dismiss.
 */
package app.promo;

import android.app.Dialog;

public final class DialogDismissTask implements Runnable {

    public final Dialog dialog;

    public DialogDismissTask(Dialog d) {
        this.dialog = d;
    }

    @Override
    public final void run() {
        DialogHelper.dismiss(ViewCalls.getDialogField(this));
    }
}
