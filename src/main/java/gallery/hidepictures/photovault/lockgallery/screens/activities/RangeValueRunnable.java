/*
 * Runnable that, when run, gives a callback one Long computed from the stored start and end
 * values.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import kotlin.jvm.functions.Function1;
import ranges.MathUtils;

/**
 * Passes the result of MathUtils.coerceAtLeast(start, end) to the callback.
 */
public final class RangeValueRunnable implements Runnable {
    public final Function1 callback;

    public final long end;

    public final long start;

    /**
     * Arguments are callback, start, end; start is the value passed first to coerceAtLeast.
     */
    public RangeValueRunnable(Function1 longCallback, long j, long j2) {
        this.callback = longCallback;
        this.start = j;
        this.end = j2;
    }

    @Override
    public final void run() {
        int i = SimpleActivity.DEFAULT_ID;
        // Boxed with Long.valueOf because Function1 takes and returns Object.
        this.callback.invoke(Long.valueOf(MathUtils.coerceAtLeast(this.start, this.end)));
    }
}
