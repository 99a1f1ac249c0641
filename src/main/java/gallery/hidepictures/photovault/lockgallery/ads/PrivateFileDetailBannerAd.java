/*
 * Banner slot for the private file detail screen, shared as a lazily created singleton. The
 * request set is picked by country code. IQ and IR share one set, SA and US each have their own,
 * and the default branch covers every other country and is the only one that adds an AdSlotId. The
 * slot is enabled only when ad removal has not been bought and enable_private_file_detail_banner
 * is on.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import android.app.Activity;

import ads.AdSlot;
import ads.loader.AdHelper;
import ads.source.AdSourceId;

import app.utils2.CoroutineSuspender;
import app.util.AdPositionKey;

import photo.filter.AdSlotId;
import photo.filter.AdUnit;

import gallery.hidepictures.photovault.lockgallery.common.utils.AdConfig;
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling;
import gallery.hidepictures.photovault.lockgallery.common.utils.StorageUtils;

import app.misc.DelegatingHolder;

import java.util.ArrayList;

public final class PrivateFileDetailBannerAd extends BaseBannerAd {
    public static PrivateFileDetailBannerAd instance;

    /**
     * Synchronized so a single instance is created; it keeps its loaded banner for the life of the
     * process.
     */
    public static synchronized PrivateFileDetailBannerAd getInstance() {
        if (instance == null) {
            instance = new PrivateFileDetailBannerAd();
        }
        return instance;
    }

    @Override
    public final String getName() {
        return "PrivateFileDetailBannerAd";
    }

    @Override
    public final ArrayList<AdSlot> getAdRequests(Activity activity) {
        String debugConfig = AdConfig.getBannerDebugConfig();
        String country = CoroutineSuspender.getCountryCode(activity);

        DelegatingHolder request;
        // The code must be non-null, since switching on a null String throws NullPointerException.
        switch (country) {
            case "IQ":
            case "IR":
                request = AdHelper.buildNativeAdRequests(activity, debugConfig,
                new AdPositionKey("B_N_PrivateDetail_YL_YLK"),
                new AdUnit("ca-app-pub-0000000000000000/0000000032"),
                new AdUnit("ca-app-pub-0000000000000000/0000000033"),
                new AdUnit("ca-app-pub-0000000000000000/0000000034"),
                new AdSourceId("000000011"),
                null);
                break;
            case "SA":
                request = AdHelper.buildNativeAdRequests(activity, debugConfig,
                new AdPositionKey("B_N_PrivateDetail_STALB"),
                new AdUnit("ca-app-pub-0000000000000000/0000000035"),
                new AdUnit("ca-app-pub-0000000000000000/0000000036"),
                new AdUnit("ca-app-pub-0000000000000000/0000000037"),
                new AdSourceId("000000012"),
                null);
                break;
            case "US":
                request = AdHelper.buildNativeAdRequests(activity, debugConfig,
                new AdPositionKey("B_N_PrivateDetail_MG"),
                new AdUnit("ca-app-pub-0000000000000000/0000000038"),
                new AdUnit("ca-app-pub-0000000000000000/0000000039"),
                new AdUnit("ca-app-pub-0000000000000000/0000000040"),
                new AdSourceId("000000013"),
                null);
                break;
            default:
                request = AdHelper.buildNativeAdRequests(activity, debugConfig,
                new AdPositionKey("B_N_PrivateDetail"),
                new AdUnit("ca-app-pub-0000000000000000/0000000041"),
                new AdUnit("ca-app-pub-0000000000000000/0000000042"),
                new AdUnit("ca-app-pub-0000000000000000/0000000043"),
                new AdSourceId("000000014"),
                new AdSlotId("0000004"));
                break;
        }
        // Returns the holder's delegate, which loadAd appends to its ADRequestList.
        return (ArrayList) request.getDelegate();
    }

    @Override
    public final boolean isEnabled(Activity activity) {
        boolean enabled;

        // Purchased ad removal overrides the remote config switch.
        if (RemoveAdsBilling.hasRemoveAds(activity)) {
            enabled = false;
        } else {
            enabled = StorageUtils.isConfigEnabled(activity, "enable_private_file_detail_banner");
        }
        return enabled;
    }
}
