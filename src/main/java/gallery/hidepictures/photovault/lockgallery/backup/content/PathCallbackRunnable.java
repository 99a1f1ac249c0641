/*
 * Wraps a lock-failure report for one path so it can be posted and run later on the selection
 * listener.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

public final class PathCallbackRunnable implements Runnable {
    public final LockController.LockSelectionListener listener;

    public final String path;

    public PathCallbackRunnable(LockController.LockSelectionListener listener, String path) {
        this.listener = listener;
        this.path = path;
    }

    @Override
    public final void run() {
        this.listener.onLockFailed(this.path);
    }
}
