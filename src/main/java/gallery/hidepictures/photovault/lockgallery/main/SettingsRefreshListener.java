/*
 * Reacts to the remove-ads billing result on the settings screen. Success rebuilds the options
 * menu and tears down the splash ad and other ads. Failure only rebuilds the menu.
 */
package gallery.hidepictures.photovault.lockgallery.main;

import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper;
import gallery.hidepictures.photovault.lockgallery.common.utils.AdConfig;
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling;

import launcher.CoroutineLauncher;

public final class SettingsRefreshListener implements RemoveAdsBilling.Listener {
    public final ZLSettingActivity activity;

    public SettingsRefreshListener(ZLSettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onSuccess() {
        ZLSettingActivity settingActivity = this.activity;
        // An exception here is logged and printed but not rethrown, so any step after the one that
        // failed is skipped.
        try {
            settingActivity.invalidateOptionsMenu();
            SplashFullAdHelper.INSTANCE.destroyAd(settingActivity);
            AdConfig.destroyAds(settingActivity);
        } catch (Exception e) {
            CoroutineLauncher.getInstance();
            CoroutineLauncher.logException(e);
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
        this.activity.invalidateOptionsMenu();
    }
}
