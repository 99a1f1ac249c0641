/*
 * Runnable that hands a stored long to a callback, boxed as a Long, when run.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import kotlin.jvm.functions.Function1;

public final class SingleValueRunnable implements Runnable {
    public final Function1 callback;

    public final long id;

    public SingleValueRunnable(Function1 longCallback, long j) {
        this.callback = longCallback;
        this.id = j;
    }

    @Override
    public final void run() {
        int i = SimpleActivity.DEFAULT_ID;
        // Boxed with Long.valueOf because Function1 takes an Object.
        this.callback.invoke(Long.valueOf(this.id));
    }
}
