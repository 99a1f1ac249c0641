package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.LongCallback;
import ranges.MathUtils;

/**
 * Passes the result of MathUtils.bound(start, end) to the callback.
 */
public final class RangeValueRunnable implements Runnable {
    public final LongCallback callback;

    public final long end;

    public final long start;

    public RangeValueRunnable(LongCallback longCallback, long j, long j2) {
        this.callback = longCallback;
        this.start = j;
        this.end = j2;
    }

    @Override
    public final void run() {
        int i = SimpleActivity.DEFAULT_ID;
        this.callback.invoke(Long.valueOf(MathUtils.bound(this.start, this.end)));
    }
}
