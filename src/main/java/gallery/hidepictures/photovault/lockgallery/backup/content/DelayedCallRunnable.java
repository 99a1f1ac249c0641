/*
 * Holds a PendingCallback, a set of paths and two ints, and on run() passes all of them unchanged
 * to the callback's onLocked, with null as the last argument.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import java.util.Set;

public final class DelayedCallRunnable implements Runnable {
    public final PendingLockManager.PendingCallback listener;
    public final Set paths;
    public final int start;
    public final int end;

    /**
     * The set is kept by reference, so changes made to it before run() are seen by the callback.
     */
    public DelayedCallRunnable(PendingLockManager.PendingCallback pendingCallback, Set set, int i, int i2) {
        this.listener = pendingCallback;
        this.paths = set;
        this.start = i;
        this.end = i2;
    }

    @Override
    public final void run() {
        this.listener.onLocked(this.paths, this.start, this.end, null);
    }
}
