/*
 * Banner slot for the main home screen, kept as a lazily created singleton. Unlike the other
 * slots, it builds one request set for every country through buildAdRequestsForActivity. It is
 * enabled only when ad removal has not been bought and enable_main_banner is on.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import android.app.Activity;

import ads.AdSlot;
import ads.loader.AdHelper;
import ads.source.AdSourceId;

import app.util.AdPositionKey;

import photo.filter.AdSlotId;
import photo.filter.AdUnit;

import gallery.hidepictures.photovault.lockgallery.common.utils.AdConfig;
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling;
import gallery.hidepictures.photovault.lockgallery.common.utils.StorageUtils;

import java.util.ArrayList;

public final class MainBannerAd extends BaseBannerAd {
    public static MainBannerAd instance;

    /**
     * Synchronized lazy creation yields one process-wide instance, so the home banner's loaders
     * and views outlive each screen.
     */
    public static synchronized MainBannerAd getInstance() {
        if (instance == null) {
            instance = new MainBannerAd();
        }
        return instance;
    }

    @Override
    public final String getName() {
        return "MainBannerAd";
    }

    @Override
    public final ArrayList<AdSlot> getAdRequests(Activity activity) {
        String bannerDebugConfig = AdConfig.getBannerDebugConfig();
        // No country lookup is done; the same position, units, source id and slot id are always
        // requested, and the holder's delegate is returned as the list.
        return (ArrayList) AdHelper.buildAdRequestsForActivity(activity, bannerDebugConfig,
        new AdPositionKey("B_MainHome"),
        new AdUnit("ca-app-pub-0000000000000000/0000000029"),
        new AdUnit("ca-app-pub-0000000000000000/0000000030"),
        new AdUnit("ca-app-pub-0000000000000000/0000000031"),
        new AdSourceId("000000010"),
        new AdSlotId("0000003")).getDelegate();
    }

    @Override
    public final boolean isEnabled(Activity activity) {
        boolean enabled;

        if (RemoveAdsBilling.hasRemoveAds(activity)) {
            enabled = false;
        } else {
            enabled = StorageUtils.isConfigEnabled(activity, "enable_main_banner");
        }
        return enabled;
    }
}
