package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.LongCallback;

/**
 * Passes a fixed long value to the callback, for running later on another thread.
 */
public final class SingleValueRunnable implements Runnable {
    public final LongCallback callback;

    public final long id;

    public SingleValueRunnable(LongCallback longCallback, long j) {
        this.callback = longCallback;
        this.id = j;
    }

    @Override
    public final void run() {
        int i = SimpleActivity.DEFAULT_ID;
        this.callback.invoke(Long.valueOf(this.id));
    }
}
