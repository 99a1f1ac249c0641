/*
 * Holds a lock result so it can be run later, for example from a post to another thread. run
 * passes the stored paths and the done and total counts to the listener's onLockSet, with a null
 * pending path.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import java.util.Set;

public final class LockCallbackRunnable implements Runnable {
    public final PendingLockState.PendingActionListener callback;
    public final Set paths;
    public final int done;
    public final int total;


    public LockCallbackRunnable(PendingLockState.PendingActionListener callback, Set paths, int done, int total) {
        this.callback = callback;
        this.paths = paths;
        this.done = done;
        this.total = total;

    }


    @Override
    public void run() {


        this.callback.onLockSet(this.paths, this.done, this.total, null);



    }

}
