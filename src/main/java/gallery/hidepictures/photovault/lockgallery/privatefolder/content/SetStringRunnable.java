/*
 * Defers one onLockSet call with a set, two integers and a text message, for delivery on another
 * thread.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import java.util.Set;

public final class SetStringRunnable implements Runnable {
    public final LockController.PendingLockCallback owner;
    public final Set ids;
    public final int first  ;
    public final int second ;
    public final String text;

    public SetStringRunnable(LockController.PendingLockCallback callb, Set set, int i1, int count, String string) {
        owner  = callb;
        ids = set;
        first   = i1;
        second   = count;
        text  = string;
    }

    @Override
    public final void run() {
        Set ids1 = ids;
        int i1 = first;
        int count = second;
        // The values are passed through exactly as captured at construction.
        owner .onLockSet(ids1, i1, count, text);
    }
}
