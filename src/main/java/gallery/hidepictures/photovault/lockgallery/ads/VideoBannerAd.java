/*
 * Supplies the banner ad for the video list: a lazily created singleton that decides whether the
 * banner may show and builds one fixed set of ad requests, with no choice by country.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import android.app.Activity;

import java.util.ArrayList;

import app.util.AdPositionKey;
import ads.loader.AdHelper;
import ads.AdSlot;
import photo.filter.AdUnit;
import photo.filter.AdSlotId;
import gallery.hidepictures.photovault.lockgallery.common.utils.AdConfig;
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling;
import gallery.hidepictures.photovault.lockgallery.common.utils.StorageUtils;
import ads.source.AdSourceId;
import app.misc.DelegatingHolder;

public final class VideoBannerAd extends BaseBannerAd {
    public static VideoBannerAd instance;

    /**
     * Synchronized on the class, so one instance is shared after the first call.
     */
    public static synchronized VideoBannerAd getInstance() {
        if (instance == null) {
            instance = new VideoBannerAd();
        }
        return instance;
    }

    @Override
    public final String getName() {
        return "VideoBannerAd";
    }

    @Override
    public final boolean isEnabled(Activity activity) {
        // The banner is off if ad removal was purchased or if enable_video_banner is switched off.
        if (RemoveAdsBilling.hasRemoveAds(activity)) {
            return false;
        }
        if (!StorageUtils.isConfigEnabled(activity, "enable_video_banner")) {
            return false;
        }
        return true;
    }

    @Override
    public final ArrayList<AdSlot> getAdRequests(Activity activity) {
        // Requests are built with buildAdRequestsForActivity, unlike the native builder used for
        // the private file list, and include an AdSlotId.
        String debugConfig = AdConfig.getBannerDebugConfig();
        DelegatingHolder requests = AdHelper.buildAdRequestsForActivity(activity, debugConfig,
                new AdPositionKey("B_VideoList"),
                new AdUnit("ca-app-pub-0000000000000000/0000000013"),
                new AdUnit("ca-app-pub-0000000000000000/0000000014"),
                new AdUnit("ca-app-pub-0000000000000000/0000000015"),
                new AdSourceId("000000005"),
                new AdSlotId("0000002"));
        // The delegate must be an ArrayList for this cast to succeed.
        return (ArrayList) requests.getDelegate();
    }
}
