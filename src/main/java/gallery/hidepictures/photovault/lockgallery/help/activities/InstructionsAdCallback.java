/*
 * Purchase listener for the instructions screen. After a successful ad removal it destroys the
 * splash full-screen ad and the app's other ads for that activity. Failure is ignored.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities;

import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper;
import gallery.hidepictures.photovault.lockgallery.common.utils.AdConfig;
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling;

import app.reporting.CoroutineLauncher;

public final class InstructionsAdCallback implements RemoveAdsBilling.Listener {
    public final InstructionsActivity activity;

    public InstructionsAdCallback(InstructionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess() {
        InstructionsActivity activity = this.activity;
        // A failure while tearing ads down is recorded through CoroutineLauncher and printed
        // rather than thrown, so the success callback still returns normally.
        try {
            SplashFullAdHelper.INSTANCE.destroyAd(activity);
            AdConfig.destroyAds(activity);
        } catch (Exception ex) {
            CoroutineLauncher.getInstance().getClass();
            CoroutineLauncher.recordException(ex);
            ex.printStackTrace();
        }
    }
}
