/*
 * Runnable that finishes a confirmed delete in a ViewPagerActivity. It marks the progress dialog
 * complete and dismisses it, launches a coroutine in the activity's lifecycle scope, refreshes the
 * pager from the given paths, and logs a delete analytics event for either the private or the
 * normal gallery.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

import app.analytics.AnalyticsConstants;
import launcher.CoroutineLauncher;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;

public final class DeleteConfirmedRunnable implements Runnable {
    public final ViewPagerActivity activity;

    public final ArrayList paths;

    public DeleteConfirmedRunnable(ViewPagerActivity viewPagerActivity, ArrayList arrayList) {
        this.activity = viewPagerActivity;
        this.paths = arrayList;
    }

    @Override
    public final void run() {
        int i = ViewPagerActivity.DEFAULT_INDEX;
        ViewPagerActivity viewPagerActivity = this.activity;
        // The dialog can be null when none was created, so each use checks the field first.
        ProgressDialog progressDialog = viewPagerActivity.progressDialog;
        if (progressDialog != null) {
            // Setting progress to 1 of 1 shows completion before the dialog is dismissed.
            progressDialog.updateProgress(1, 1);
        }
        ProgressDialog progressDialog2 = viewPagerActivity.progressDialog;
        if (progressDialog2 != null) {
            progressDialog2.dismiss();
        }
        // Launched in the activity's lifecycle scope, so the coroutine is cancelled if the
        // activity is destroyed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(viewPagerActivity), null, null, new ViewPagerActivityDeleteConfirmedClosure1x1x3x2x1x1(viewPagerActivity), 3);
        ViewPagerActivity.handleGotMedia(viewPagerActivity, this.paths, false, 28);
        // isPrivate chooses which of the two analytics events is logged.
        if (viewPagerActivity.isPrivate) {
            AnalyticsConstants.logPrivateDelete();
        } else {
            AnalyticsConstants.logDelete();
        }
    }
}
