/*
 * Purchase callback for removing ads, tied to one SimpleActivity. A confirmed purchase does
 * nothing here. A failed one shows the full-screen splash ad, then clears ad views on the activity
 * held in currentActivityRef, or on the stored activity when that reference is empty.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity;
import android.app.Activity;

import app.util2.JunkScanner;
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper;
import gallery.hidepictures.photovault.lockgallery.media.utils.BannerConfig;
import gallery.hidepictures.photovault.lockgallery.media.utils.RemoveAdsManager;

public final class SplashAdCallback implements RemoveAdsManager.RemoveAdsCallback {
    public final SimpleActivity activity;

    public SplashAdCallback(SimpleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchaseConfirmed() {
    }

    @Override
    public final void onPurchaseFailed() {
        SimpleActivity act = activity;
        Activity baseActivity = act;
        try {
            SplashFullAdHelper.Companion.show(baseActivity);
            // Prefer the referenced activity when it is still available
            BannerConfig.clearAdViews(act.currentActivityRef.get() != null ? act.currentActivityRef.get() : baseActivity);
        } catch (Exception e) {
            JunkScanner junkScanner = JunkScanner.getInstance();
            junkScanner.getClass();
            JunkScanner.logException(e);
            e.printStackTrace();
        }
    }
}
