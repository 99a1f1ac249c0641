/*
 * Runnable whose integer code picks the target activity. Code 0 finishes a
 * DisplayPermissionGuideActivity unless it is already finishing or destroyed. Any other code
 * dismisses the ViewPagerActivity's progress dialog if one exists and then checks its content
 * handler.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import gallery.hidepictures.photovault.lockgallery.ui.activities.DisplayPermissionGuideActivity;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.CancelableDialog;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController;

public final class FinishOrDismissRunnable implements Runnable {
    public final int actionType;

    public final SimpleActivity activity;

    public FinishOrDismissRunnable(SimpleActivity simpleActivity, int i) {
        this.actionType = i;
        this.activity = simpleActivity;
    }

    @Override
    public final void run() {
        SimpleActivity simpleActivity = this.activity;
        switch (this.actionType) {
            case 0:
                DisplayPermissionGuideActivity displayPermissionGuideActivity = (DisplayPermissionGuideActivity) simpleActivity;
                int i = DisplayPermissionGuideActivity.DEFAULT_MODE;
                // This guard keeps a delayed run from calling finish on an activity that is
                // already closing or destroyed.
                if (!displayPermissionGuideActivity.isFinishing() && !displayPermissionGuideActivity.isDestroyed()) {
                    displayPermissionGuideActivity.finish();
                    break;
                }
                break;
            default:
                // Throws ClassCastException if a nonzero code was paired with another activity
                // type.
                ViewPagerActivity viewPagerActivity = (ViewPagerActivity) simpleActivity;
                gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog cancelableDialog = viewPagerActivity.progressDialog;
                // The field is null when no dialog was created, and dismissal is then skipped.
                if (cancelableDialog != null) {
                    cancelableDialog.dismiss();
                }
                LockController lockController = viewPagerActivity.contentHandler;
                if (lockController != null) {
                    // left out: the adapter refresh, LockController.initAdapter (README)
                    break;
                }
                break;
        }
    }
}
