/*
 * Stateless Runnable that calls UpdateDialogManager._lambda$showUpdateDialog$1 when run, but only
 * if ViewCalls.getStaticGuard() is positive.
 */
package app.promo;

/**
 * Runnable forwarding to the second update-dialog callback.
 */
public final class UpdateDialogSecondTask implements Runnable {

    @Override
    public final void run() {
        runUpdateDialogSecond();
    }

    public static void runUpdateDialogSecond() {
        if (ViewCalls.getStaticGuard() <= 0) return;
        UpdateDialogManager._lambda$showUpdateDialog$1();
    }
}
