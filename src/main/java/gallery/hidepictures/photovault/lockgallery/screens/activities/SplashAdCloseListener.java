/*
 * Reacts to a RemoveAdsBilling result. On success it tears down the splash full-screen ad and then
 * the remaining ads for the activity; on failure it does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import android.app.Activity;

import ads.loader.AdHelper;
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper;
import gallery.hidepictures.photovault.lockgallery.common.utils.AdConfig;
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling;

public final class SplashAdCloseListener implements RemoveAdsBilling.Listener {
    public final SimpleActivity activity;

    public SplashAdCloseListener(SimpleActivity simpleActivity) {
        this.activity = simpleActivity;
    }

    @Override
    public final void onFailure() {
    }

    @Override
    public final void onSuccess() {
        SimpleActivity simpleActivity = this.activity;
        Activity realActivity = simpleActivity;
        // Any exception from either teardown is logged through AdHelper and printed rather than
        // rethrown, so the billing callback returns normally.
        try {
            SplashFullAdHelper.INSTANCE.destroyAd(realActivity);
            // Prefer the referenced activity, falling back to this one when it is gone
            AdConfig.destroyAds(simpleActivity.activityRef.get() != null ? simpleActivity.activityRef.get() : realActivity);
        } catch (Exception e) {
            AdHelper.getInstance();
            AdHelper.logError(e);
            e.printStackTrace();
        }
    }
}
