/*
 * Defers one onPath call on the pending lock callback with a fixed path, for posting to the main
 * thread or another thread.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

public final class OwnerPathRunnable implements Runnable {
    public final LockController.PendingLockCallback owner;
    public final String path;

    public OwnerPathRunnable(LockController.PendingLockCallback callback, String str) {
        owner = callback;
        path = str;
    }

    @Override
    public final void run() {
        owner.onPath(path);
    }
}
