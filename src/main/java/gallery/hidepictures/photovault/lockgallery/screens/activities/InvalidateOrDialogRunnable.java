/*
 * Runnable with two behaviours chosen by an integer code. Code 0 invalidates a PlayerActivity's
 * options menu. Any other value dismisses a ViewPagerActivity's progress dialog, if one is
 * present, and then shows a toast from a string resource.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import app.intent.ToastUtils;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;

public final class InvalidateOrDialogRunnable implements Runnable {
    public final int actionType;

    public final SimpleActivity activity;

    public InvalidateOrDialogRunnable(SimpleActivity simpleActivity, int i) {
        this.actionType = i;
        this.activity = simpleActivity;
    }

    @Override
    public final void run() {
        SimpleActivity simpleActivity = this.activity;
        switch (this.actionType) {
            case 0:
                // The cast needs code 0 to be paired with a PlayerActivity, which is how
                // FavoriteToggleAction posts it.
                PlayerActivity playerActivity = (PlayerActivity) simpleActivity;
                int i = PlayerActivity.DEFAULT_FLAG;
                playerActivity.invalidateOptionsMenu();
                return;
            default:
                int i2 = ViewPagerActivity.DEFAULT_INDEX;
                // Cast to ViewPagerActivity but used through the BaseSimpleActivity type, which is
                // where progressDialog is read.
                BaseSimpleActivity baseSimpleActivity = (ViewPagerActivity) simpleActivity;
                ProgressDialog progressDialog = baseSimpleActivity.progressDialog;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.toast(baseSimpleActivity, 2131886393, 0, true, 14);
                return;
        }
    }
}
