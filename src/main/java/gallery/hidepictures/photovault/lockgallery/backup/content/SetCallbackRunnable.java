/*
 * Delivers a lock success to the selection listener when run: the item set and two ints in stored
 * order, with null as the name. Wrapping the call lets it be posted to another thread.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import java.util.Set;

public final class SetCallbackRunnable implements Runnable {
    public final LockController.LockSelectionListener listener;

    public final Set items;

    public final int first;

    public final int second;

    public SetCallbackRunnable(LockController.LockSelectionListener listener, Set items, int first, int second) {
        this.listener = listener;
        this.items = items;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        this.listener.onLocked(this.items, this.first, this.second, null);
    }
}
