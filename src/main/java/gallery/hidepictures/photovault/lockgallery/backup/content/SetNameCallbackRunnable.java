/*
 * Delivers a lock success to the relay when run, passing the item set, two ints and a name in that
 * order. It is the named counterpart of the listener-based runnable, which passes null.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import java.util.Set;

public final class SetNameCallbackRunnable implements Runnable {
    public final LockController.CallbackRelay callbackRelay;

    public final Set items;

    public final int first;

    public final int second;

    public final String name;

    public SetNameCallbackRunnable(LockController.CallbackRelay callbackRelay, Set items, int first, int second, String name) {
        this.callbackRelay = callbackRelay;
        this.items = items;
        this.first = first;
        this.second = second;
        this.name = name;
    }

    @Override
    public final void run() {
        this.callbackRelay.onLocked(this.items, this.first, this.second, this.name);
    }
}
