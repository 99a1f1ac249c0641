/*
 * Runnable that calls the stored callback once with the boxed Long that MathUtils.coerceAtLeast
 * gives for from and to; whatever the callback returns is discarded.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity;
import kotlin.jvm.functions.Function1;
import math.MathUtils;

public final class RangeQueryTask implements Runnable {
    public final Function1 callback;
    public final long from;
    public final long to;

    public RangeQueryTask(Function1 callback, long from, long to) {
        this.callback = callback;
        this.from = from;
        this.to = to;
    }

    @Override
    public final void run() {
        Function1 cb = callback;
        int i = SimpleActivity.DEFAULT_FLAG;
        Long valueOf = MathUtils.coerceAtLeast(from, to);
        cb.invoke(valueOf);
    }
}
