/*
 * Runnable that closes the progress dialog and carries on with the recycle-bin work. It dismisses
 * the dialog only while it is still showing, launches
 * MediaListActivityEmptyRecycleBinClosure1x1x2x1x1 as a coroutine on the activity's lifecycle
 * scope, and then refreshes the analytics constants.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import androidx.lifecycle.LifecycleOwnerKt;

import app.analytics.AnalyticsConstants;
import launcher.CoroutineLauncher;

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;

public final class RecycleBinEmptyTask implements Runnable {
    public final ProgressDialog dialog;
    public final MediaListActivity activity;

    public RecycleBinEmptyTask(ProgressDialog dialog, MediaListActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The isShowing check skips dismissal when the dialog has already been closed.
        if (dialog.isShowing()) {
            dialog.dismissSafely();
        }

        MediaListActivity activity = this.activity;
        CoroutineLauncher.launchDefault(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new MediaListActivityEmptyRecycleBinClosure1x1x2x1x1(activity), 3);
        // Called right after the launch call returns.
        AnalyticsConstants.refresh();
    }
}
