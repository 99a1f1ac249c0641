/*
 * Runnable holding a Dialog and an Activity. run() reads both through holder accessors and hands
 * them to PromoDialog.onDialogDelayedShow via runDialog.
 */
package app.promo;

import android.app.Activity;
import android.app.Dialog;

public final class DialogRunnable implements Runnable {

    public final Dialog dialog;
    public final Activity activity;

    public DialogRunnable(Dialog d, Activity a) {
        this.dialog = d;
        this.activity = a;
    }

    /**
     * Casts and forwards only when UiHelper.getGuardValue() is negative. Otherwise run() has no
     * effect.
     */
    public static void runDialog(Object remote, Object runnable) {
        if (UiHelper.getGuardValue() < 0)
            PromoDialog.onDialogDelayedShow((Dialog) remote, (Activity) runnable);
    }

    @Override
    public final void run() {
        runDialog(ViewCalls.getDialogHolderField(this), DialogHelper.getActivityFromHolderC(this));
    }
}
