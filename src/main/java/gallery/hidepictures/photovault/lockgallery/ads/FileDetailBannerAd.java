/*
 * Banner slot for the file detail screen, shared through a lazily created singleton. Its request
 * list depends on the country code. IQ and IR share one set of ad units, SA and US each have their
 * own, and every other country uses a default set, the only one that also passes an AdSlotId. The
 * slot is enabled only when the user has not bought ad removal and enable_file_detail_banner is
 * on.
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

public final class FileDetailBannerAd extends BaseBannerAd {
    public static FileDetailBannerAd instance;

    /**
     * Synchronized so concurrent first calls create one instance; that instance lives for the
     * process, so a loaded banner survives screen changes.
     */
    public static synchronized FileDetailBannerAd getInstance() {
        if (instance == null) {
            instance = new FileDetailBannerAd();
        }
        return instance;
    }

    @Override
    public final String getName() {
        return "FileDetailBannerAd";
    }

    @Override
    public final ArrayList<AdSlot> getAdRequests(Activity activity) {
        // The debug config is handed to the request builder in every branch.
        String debugConfig = AdConfig.getBannerDebugConfig();
        String country = CoroutineSuspender.getCountryCode(activity);

        DelegatingHolder request;
        // Switching on a String needs a non-null code; a null country code throws
        // NullPointerException.
        switch (country) {
            case "IQ":
            case "IR":
                request = AdHelper.buildNativeAdRequests(activity, debugConfig,
                new AdPositionKey("B_Detail01_YL_YLK"),
                new AdUnit("ca-app-pub-0000000000000000/0000000001"),
                new AdUnit("ca-app-pub-0000000000000000/0000000002"),
                new AdUnit("ca-app-pub-0000000000000000/0000000003"),
                new AdSourceId("000000001"),
                null);
                break;
            case "SA":
                request = AdHelper.buildNativeAdRequests(activity, debugConfig,
                new AdPositionKey("B_Detail01_STALB"),
                new AdUnit("ca-app-pub-0000000000000000/0000000004"),
                new AdUnit("ca-app-pub-0000000000000000/0000000005"),
                new AdUnit("ca-app-pub-0000000000000000/0000000006"),
                new AdSourceId("000000002"),
                null);
                break;
            case "US":
                request = AdHelper.buildNativeAdRequests(activity, debugConfig,
                new AdPositionKey("B_Detail01_MG"),
                new AdUnit("ca-app-pub-0000000000000000/0000000007"),
                new AdUnit("ca-app-pub-0000000000000000/0000000008"),
                new AdUnit("ca-app-pub-0000000000000000/0000000009"),
                new AdSourceId("000000003"),
                null);
                break;
            default:
                request = AdHelper.buildNativeAdRequests(activity, debugConfig,
                new AdPositionKey("B_Detail01"),
                new AdUnit("ca-app-pub-0000000000000000/0000000010"),
                new AdUnit("ca-app-pub-0000000000000000/0000000011"),
                new AdUnit("ca-app-pub-0000000000000000/0000000012"),
                new AdSourceId("000000004"),
                new AdSlotId("0000001"));
                break;
        }
        // The holder's delegate becomes the list that loadAd appends to its ADRequestList; the raw
        // cast treats it as an ArrayList of AdSlot.
        return (ArrayList) request.getDelegate();
    }

    @Override
    public final boolean isEnabled(Activity activity) {
        boolean enabled;

        // A purchased ad removal overrides the remote switch.
        if (RemoveAdsBilling.hasRemoveAds(activity)) {
            enabled = false;
        } else {
            enabled = StorageUtils.isConfigEnabled(activity, "enable_file_detail_banner");
        }
        return enabled;
    }
}
