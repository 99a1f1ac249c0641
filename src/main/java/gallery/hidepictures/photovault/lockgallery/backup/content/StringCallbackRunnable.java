/*
 * Holds one string result and hands it to the pending callback when run, so the result can be
 * posted and delivered on another thread.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

public final class StringCallbackRunnable implements Runnable {
    public final LockCallbackQueue.PendingCallback pendingCallback;

    public final String value;

    public StringCallbackRunnable(LockCallbackQueue.PendingCallback pendingCallback, String value) {
        this.pendingCallback = pendingCallback;
        this.value = value;
    }

    @Override
    public final void run() {
        this.pendingCallback.onResult(this.value);
    }
}
