/*
 * Defers one onPath call on the extended lock callback with a fixed name, so it can be posted to
 * another thread.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

public final class OwnerNameRunnable implements Runnable {
    public final LockController.ExtendedLockCallback owner;
    public final String name;

    public OwnerNameRunnable(LockController.ExtendedLockCallback extendedLockCallback, String str) {
        owner = extendedLockCallback;
        name = str;
    }

    @Override
    public final void run() {
        owner.onPath(name);
    }
}
