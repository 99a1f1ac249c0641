/*
 * Supplies the banner ad for the private file list. A lazily created singleton overrides the base
 * banner's isEnabled, getName and getAdRequests. The request set is chosen by the user's country
 * code, with one set shared by two codes and a default for every other code.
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
import app.utils2.CoroutineSuspender;
import app.misc.DelegatingHolder;

public final class PrivateFileListBannerAd extends BaseBannerAd {
    public static PrivateFileListBannerAd instance;

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public static synchronized PrivateFileListBannerAd getInstance() {
        if (instance == null) {
            instance = new PrivateFileListBannerAd();
        }
        return instance;
    }

    @Override
    public final boolean isEnabled(Activity activity) {
        // Both checks must pass for true: no ad removal purchased, and the
        // enable_private_file_list_banner config switched on.
        if (RemoveAdsBilling.hasRemoveAds(activity)) {
            return false;
        }
        if (!StorageUtils.isConfigEnabled(activity, "enable_private_file_list_banner")) {
            return false;
        }
        return true;
    }

    @Override
    public final String getName() {
        // Fixed identifier for this banner.
        return "PrivateFileListBannerAd";
    }

    @Override
    public final ArrayList<AdSlot> getAdRequests(Activity activity) {
        // The banner debug config is passed into every request build, whatever the country.
        String debugConfig = AdConfig.getBannerDebugConfig();
        DelegatingHolder requests;
        // Ad units differ by the user's country
        String str = CoroutineSuspender.getCountryCode(activity);
        // Switching on a null string throws NullPointerException. Any code not listed falls
        // through to the default set.
        switch (str) {
            case "SA":
                requests = AdHelper.buildNativeAdRequests(activity, debugConfig,
                        new AdPositionKey("B_N_Private_STALB"),
                        new AdUnit("ca-app-pub-0000000000000000/0000000004"),
                        new AdUnit("ca-app-pub-0000000000000000/0000000005"),
                        new AdUnit("ca-app-pub-0000000000000000/0000000006"),
                        new AdSourceId("000000002"), null);
                break;
            // These two codes share one position key, unit set and source id.
            case "IR":
            case "IQ":
                requests = AdHelper.buildNativeAdRequests(activity, debugConfig,
                        new AdPositionKey("B_N_Private_YL_YLK"),
                        new AdUnit("ca-app-pub-0000000000000000/0000000001"),
                        new AdUnit("ca-app-pub-0000000000000000/0000000002"),
                        new AdUnit("ca-app-pub-0000000000000000/0000000003"),
                        new AdSourceId("000000001"),
                        null);
                break;
            case "US":
                requests = AdHelper.buildNativeAdRequests(activity, debugConfig,
                        new AdPositionKey("B_N_Private_MG"),
                        new AdUnit("ca-app-pub-0000000000000000/0000000007"),
                        new AdUnit("ca-app-pub-0000000000000000/0000000008"),
                        new AdUnit("ca-app-pub-0000000000000000/0000000009"),
                        new AdSourceId("000000003"), null);
                break;
            // Only the default set passes an AdSlotId; the country-specific sets pass null for it.
            default:
                requests = AdHelper.buildNativeAdRequests(activity, debugConfig,
                        new AdPositionKey("B_N_Private"),
                        new AdUnit("ca-app-pub-0000000000000000/0000000010"),
                        new AdUnit("ca-app-pub-0000000000000000/0000000011"),
                        new AdUnit("ca-app-pub-0000000000000000/0000000012"),
                        new AdSourceId("000000004"),
                        new AdSlotId("0000001"));
        }
        // The holder's delegate is returned as the request list and must be an ArrayList for this
        // cast to succeed.
        return (ArrayList) requests.getDelegate();
    }
}
