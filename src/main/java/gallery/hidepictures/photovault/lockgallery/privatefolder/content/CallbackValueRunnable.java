/*
 * Wraps one onPath call with a fixed string into a Runnable so it can be posted or run later.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

public final class CallbackValueRunnable implements Runnable {
    public final PendingLockState.PendingActionListener callback;
    public final String value;

    public CallbackValueRunnable(PendingLockState.PendingActionListener pendingActionListener, String str) {
        callback = pendingActionListener;
        value = str;
    }

    @Override
    public final void run() {
        // The string is passed exactly as given at construction; a null value reaches the listener
        // unchanged.
        callback.onPath(value);
    }
}
