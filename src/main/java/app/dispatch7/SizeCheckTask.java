/*
 * Checks a size against 20 MB and reports the result to a callback.
 */
package app.dispatch7;

import app.util5.ContextKt;

import gallery.hidepictures.photovault.lockgallery.biz.organize.QuickOrganizeActivity;

import app.dispatch4.MultiTaskFunction;

// Warns when the size is below 20 MB, then reports whether it reached that size.
public final class SizeCheckTask implements Runnable {
    public final long size;
    public final QuickOrganizeActivity activity;
    public final MultiTaskFunction callback;

    public SizeCheckTask(long size, QuickOrganizeActivity activity, MultiTaskFunction callback) {
        this.size = size;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // 20971520 is 20 × 1024 × 1024 bytes.
        long max = 20971520L;
        if (size < max) {
            ContextKt.showToastWithDefaults(activity, 2131887130, 1, false, false);
        }
        // The callback always runs, after any toast. For example, 10485760 bytes shows the toast
        // and passes false, while exactly 20971520 passes true with no toast.
        callback.invoke(size >= max);
    }
}
