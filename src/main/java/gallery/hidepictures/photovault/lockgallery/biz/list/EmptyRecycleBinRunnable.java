/*
 * Dismisses the given progress dialog if it is showing, then launches the activity's
 * empty-recycle-bin coroutine in its lifecycleScope, and reports through
 * AnalyticsConstants.report().
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import androidx.lifecycle.LifecycleOwnerKt;

import analytics.AnalyticsConstants;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;

public final class EmptyRecycleBinRunnable implements Runnable {
    public final ProgressDialog dialog;
    public final MediaListActivity activity;

    public EmptyRecycleBinRunnable(ProgressDialog dialog, MediaListActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (dialog.isShowing()) {
            dialog.dismissSafely();
        }

        MediaListActivity mediaListActivity = activity;
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mediaListActivity),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new MediaListActivityEmptyRecycleBinClosure1x1x2x1x1(mediaListActivity)
        );

        // launch does not wait for the coroutine, so this report can be sent before the
        // recycle-bin work finishes.
        AnalyticsConstants.report();
    }
}
