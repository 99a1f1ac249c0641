/*
 * Runs one of two setup steps on a ViewPagerActivity, chosen by mode: mode 0 enters fullscreen,
 * and any other mode creates a ProgressDialog and stores it in the activity's progressDialog
 * field.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import app.dispatch7.ActivityUtilsKt;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;

public final class DialogRunnable implements Runnable {
    public final int mode;
    public final ViewPagerActivity activity;

    public DialogRunnable(ViewPagerActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewPagerActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i = ViewPagerActivity.defaultIndex;
                ActivityUtilsKt.enterFullscreen(activity);
                break;
            default:
                int i2 = ViewPagerActivity.defaultIndex;
                ProgressDialog progressDialog = new ProgressDialog(activity);
                activity.progressDialog = progressDialog;
                // The dialog starts at progress 0 out of a total of 1; later code reaches it
                // through the activity's field, not through this runnable.
                progressDialog.updateProgress(0, 1);
                break;
        }
    }
}
