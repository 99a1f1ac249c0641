/*
 * Defers one onLockSet call with a set and two integers, for running on another thread.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import java.util.Set;

public final class SetIntRunnable implements Runnable {
    public final LockController.ExtendedLockCallback owner;
    public final Set ids;
    public final int first;
    public final int second;

    public SetIntRunnable(LockController.ExtendedLockCallback extendedLockCallback, Set set, int i, int i1) {
        owner = extendedLockCallback;
        ids = set;
        first = i;
        second = i1;
    }

    @Override
    public final void run() {
        // The text argument is always null here.
        owner.onLockSet(ids, first, second, null);
    }
}
