/*
 * Runnable run after a deletion succeeds. For a non-permanent delete it marks the progress dialog
 * complete, dismisses it, and launches a coroutine in the activity's lifecycle scope. In both
 * cases it then refreshes the pager from the given paths and logs a private or a normal delete
 * event.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

import app.analytics.AnalyticsConstants;
import launcher.CoroutineLauncher;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;

public final class DeletionFinishRunnable implements Runnable {
    public final ViewPagerActivity activity;

    public final ArrayList paths;

    public final boolean permanent;

    /**
     * The flag comes first in the argument list, ahead of the activity and the paths.
     */
    public DeletionFinishRunnable(boolean z, ViewPagerActivity viewPagerActivity, ArrayList arrayList) {
        this.permanent = z;
        this.activity = viewPagerActivity;
        this.paths = arrayList;
    }

    @Override
    public final void run() {
        boolean z = this.permanent;
        ViewPagerActivity viewPagerActivity = this.activity;
        // A permanent delete skips the dialog and coroutine steps and goes straight to the
        // refresh.
        if (!z) {
            int i = ViewPagerActivity.DEFAULT_INDEX;
            ProgressDialog progressDialog = viewPagerActivity.progressDialog;
            if (progressDialog != null) {
                progressDialog.updateProgress(1, 1);
            }
            ProgressDialog progressDialog2 = viewPagerActivity.progressDialog;
            if (progressDialog2 != null) {
                progressDialog2.dismiss();
            }
            // Launched in the lifecycle scope, so the coroutine is cancelled with the activity.
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(viewPagerActivity), null, null, new ViewPagerActivityHandleDeletionClosure2x1x1(viewPagerActivity, null), 3);
        }
        ViewPagerActivity.handleGotMedia(viewPagerActivity, this.paths, false, 12);
        // isPrivate chooses which analytics event is logged.
        if (viewPagerActivity.isPrivate) {
            AnalyticsConstants.logPrivateDelete();
        } else {
            AnalyticsConstants.logDelete();
        }
    }
}
