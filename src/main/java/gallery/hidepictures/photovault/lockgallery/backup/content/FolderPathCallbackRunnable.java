/*
 * Wraps a lock-failure report for one path so it can be posted to another thread and later
 * delivered to the relay with that path.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

public final class FolderPathCallbackRunnable implements Runnable {
    public final LockController.CallbackRelay callbackRelay;

    public final String path;

    public FolderPathCallbackRunnable(LockController.CallbackRelay callbackRelay, String path) {
        this.callbackRelay = callbackRelay;
        this.path = path;
    }

    @Override
    public final void run() {
        this.callbackRelay.onLockFailed(this.path);
    }
}
