/*
 * Groups camera and selection callbacks for the main activity in one Function0, chosen by the
 * action id given at construction. Id 0 starts the camera and ids 1 and 3 both leave selection
 * mode. Id 2 hands MainTaskRunnable kind 1 to the UI thread, and any other id reloads the data.
 * Each branch returns Unit.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import app.deferred.ShareHelper;
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils;

public final class MainCameraAction implements kotlin.jvm.functions.Function0 {
    public final int actionId;
    public final MainActivity activity;

    public MainCameraAction(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                MainActivity activity = this.activity;
                // The flag is set before the camera is launched, so it is already in place
                // whatever the launch does next.
                activity.cameraOpened = true;
                ShareHelper.launchCamera(activity);
                AppUtils.logEvent("open hd camera");
                return kotlin.Unit.INSTANCE;
            case 1:
                int i = MainActivity.stableFlag;
                this.activity.exitSelectionMode();
                return kotlin.Unit.INSTANCE;
            case 2:
                int i2 = MainActivity.stableFlag;
                this.activity.runOnUiThread(new MainTaskRunnable(this.activity, 1));
                return kotlin.Unit.INSTANCE;
            case 3:
                int i3 = MainActivity.stableFlag;
                this.activity.exitSelectionMode();
                return kotlin.Unit.INSTANCE;
            default:
                MainActivity.refreshData(this.activity, false, false, 27);
                return kotlin.Unit.INSTANCE;
        }
    }
}
