/*
 * Reacts to the remove-ads purchase result for the settings screen. A confirmed purchase only
 * refreshes the options menu. A failed one also refreshes the menu, destroys the splash
 * full-screen ad and clears the banner views, and any exception along the way is logged rather
 * than thrown.
 */
package gallery.hidepictures.photovault.lockgallery.clean;

import app.util2.JunkScanner;

import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper;
import gallery.hidepictures.photovault.lockgallery.media.utils.BannerConfig;
import gallery.hidepictures.photovault.lockgallery.media.utils.RemoveAdsManager;

public final class SettingsCallback implements RemoveAdsManager.RemoveAdsCallback {
    public final ZLSettingActivity activity;

    public SettingsCallback(ZLSettingActivity zLSettingActivity) {
        this.activity = zLSettingActivity;
    }

    @Override
    public void onPurchaseConfirmed() {
        this.activity.invalidateOptionsMenu();
    }

    @Override
    public void onPurchaseFailed() {
        try {
            ZLSettingActivity zLSettingActivity = this.activity;
            zLSettingActivity.invalidateOptionsMenu();
            SplashFullAdHelper.INSTANCE.destroyAd(zLSettingActivity);
            BannerConfig.clearAdViews(zLSettingActivity);
        } catch (Exception e) {
            // Exceptions from the menu refresh or the ad teardown are reported and printed instead
            // of reaching the caller.
            JunkScanner.getInstance().getClass();
            JunkScanner.logException(e);
            e.printStackTrace();
        }
    }
}
