/*
 * A Runnable that invokes a stored Callback. The constructor chooses the variant: the one that
 * takes a name sets kind 0, which calls AppHolder.getApp() first, and the one-argument form sets
 * kind 1.
 */
package app.util5;

import app.holder.AppHolder;

import of.Callback;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Callback action;

    public SwitchRunnable(String name, Callback action) {
        this.kind = 0;
        this.action = action;
    }

    public SwitchRunnable(Callback action) {
        this.kind = 1;
        this.action = action;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Callback callback = this.action;
        switch (i) {
            case 0:
                // Touch the app holder before running the action.
                AppHolder.getApp();
                callback.invoke();
                break;
            // Any kind other than 0 takes this branch and only invokes the action.
            default:
                callback.invoke();
                break;
        }
    }
}
