/*
 * Runs one of three viewer actions chosen by the constructor's mode. Mode 0 shares the current
 * item. Mode 1 creates a progress dialog, stores it on the activity and starts it at zero of one.
 * Any other mode dismisses that stored dialog, if there is one, and shows a toast. Mode 1 and the
 * default branch therefore work as a pair on the same progressDialog field.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import app.deferred.ShareHelper;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;
import app.intent.ToastUtils;

public final class ViewPagerDialogTask implements Runnable {
    public final int mode;
    public final ViewPagerActivity activity;

    public ViewPagerDialogTask(ViewPagerActivity viewPagerActivity, int i) {
        this.mode = i;
        this.activity = viewPagerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        ViewPagerActivity viewPagerActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = ViewPagerActivity.DEFAULT_INDEX;
                viewPagerActivity.shareCurrentMedium();
                return;
            case 1:
                int i3 = ViewPagerActivity.DEFAULT_INDEX;
                (viewPagerActivity.progressDialog = new ProgressDialog(viewPagerActivity)).updateProgress(0, 1);
                return;
            default:
                int i4 = ViewPagerActivity.DEFAULT_INDEX;
                ProgressDialog progressDialog = viewPagerActivity.progressDialog;
                // The field is null when no dialog was ever stored, and then only the toast is
                // shown.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showToast(viewPagerActivity, 2131886393, 0, true, 14);
                return;
        }
    }
}
