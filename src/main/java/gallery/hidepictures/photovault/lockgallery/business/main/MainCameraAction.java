/*
 * Callback for two home actions chosen by kind: 0 opens the camera, and any other kind turns off
 * the home dialog helper. Both return Unit.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.HomeDialogHelper;
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import kotlin.Lazy;
import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog;

import app.dispatch7.ActivityUtilsKt;

public final class MainCameraAction implements of.Callback {
    public final int kind;
    public final MainActivity activity;

    public MainCameraAction(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                // cameraOpened is set before the camera is started, so it is already true while
                // openCamera runs.
                mainActivity.cameraOpened = true;
                ActivityUtilsKt.openCamera(mainActivity);
                DebugLog.logError("open hd camera");
                return Unit.INSTANCE;
            default:
                // Reading the Kotlin Lazy builds the helper on first access, so this call may
                // create it; isEnabled is then switched off on the instance the activity holds.
                HomeDialogHelper homeDialogHelper = (HomeDialogHelper) ((kotlin.Lazy) mainActivity.homeDialogHelper).getValue();
                homeDialogHelper.isEnabled = false;
                // left out: the dialog show, HomeDialogHelper.show(MainActivityActionHandler) (README)
                return Unit.INSTANCE;
        }
    }
}
