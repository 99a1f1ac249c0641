package app.promo;

/**
 * Runnable forwarding to the first update-dialog callback.
 */
public final class UpdateDialogFirstTask implements Runnable {

    @Override
    public final void run() {
        runFirstTask();
    }

    /**
     * Forwards to the first showUpdateDialog callback, unless the guard is negative.
     */
    public static void runFirstTask() {
        if (ViewCalls.getStaticGuard() < 0) return;
        UpdateDialogManager._lambda$showUpdateDialog$0();
    }
}
