package gallery.hidepictures.photovault.lockgallery.ui.activities;

import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.ResultCallback;
import query.RangeQueries;

/**
 * Runs the range query for from and to on the thread running this task, then hands the boxed Long
 * result to the callback.
 */
public final class RangeQueryTask implements Runnable {
    public final ResultCallback callback;
    public final long from;
    public final long to;

    public RangeQueryTask(ResultCallback callback, long from, long to) {
        this.callback = callback;
        this.from = from;
        this.to = to;
    }

    @Override
    public final void run() {
        ResultCallback cb = callback;
        int i = SimpleActivity.DEFAULT_FLAG;
        Long valueOf = RangeQueries.queryRange(from, to);
        cb.invoke(valueOf);
    }
}
