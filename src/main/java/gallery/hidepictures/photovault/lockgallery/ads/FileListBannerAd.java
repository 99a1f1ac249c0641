/*
 * Banner slot for the file list screen, kept as a lazily created singleton. The request list is
 * chosen first by country code: IQ and IR share one set, and SA and US each have their own. For
 * any other country the file list A/B group decides. Group A uses a test position with three units
 * and a source id. Group B uses a test position with a single unit. Any other group uses the
 * default B_N_List set, the only one with an AdSlotId. The slot is enabled only without purchased
 * ad removal and with enable_file_list_banner on.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

import android.app.Activity;

import ads.AdSlot;
import ads.loader.AdHelper;
import ads.source.AdSourceId;

import app.events.Analytics;
import logging.Logger2;
import app.utils2.CoroutineSuspender;
import app.util.AdPositionKey;

import photo.filter.AdSlotId;
import photo.filter.AdUnit;

import gallery.hidepictures.photovault.lockgallery.common.utils.AdConfig;
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling;
import gallery.hidepictures.photovault.lockgallery.common.utils.StorageUtils;

import app.misc.DelegatingHolder;

import java.util.ArrayList;

public final class FileListBannerAd extends BaseBannerAd {
    public static FileListBannerAd instance;

    /**
     * Synchronized lazy creation gives one shared instance per process, so the loaded banner and
     * load time are shared by every file list screen.
     */
    public static synchronized FileListBannerAd getInstance() {
        if (instance == null) {
            instance = new FileListBannerAd();
        }
        return instance;
    }

    @Override
    public final String getName() {
        return "FileListBannerAd";
    }

    @Override
    public final ArrayList<AdSlot> getAdRequests(Activity activity) {
        // Logs the A/B group used for this request build, which selects the request set below for
        // unlisted countries.
        Logger2.log("current file list ad AB test:" + Analytics.getFileListAbTest());
        String bannerDebugConfig = AdConfig.getBannerDebugConfig();

        String country = CoroutineSuspender.getCountryCode(activity);

        DelegatingHolder request;
        // A null country code throws NullPointerException when switching on it.
        switch (country) {
            case "IQ":
            case "IR":
                request = AdHelper.buildNativeAdRequests(activity, bannerDebugConfig,
                new AdPositionKey("B_N_List_YL_YLK"),
                new AdUnit("ca-app-pub-0000000000000000/0000000013"),
                new AdUnit("ca-app-pub-0000000000000000/0000000014"),
                new AdUnit("ca-app-pub-0000000000000000/0000000015"),
                new AdSourceId("000000005"),
                null);
                break;
            case "SA":
                request = AdHelper.buildNativeAdRequests(activity, bannerDebugConfig,
                new AdPositionKey("B_N_List_STALB"),
                new AdUnit("ca-app-pub-0000000000000000/0000000016"),
                new AdUnit("ca-app-pub-0000000000000000/0000000017"),
                new AdUnit("ca-app-pub-0000000000000000/0000000018"),
                new AdSourceId("000000006"),
                null);
                break;
            case "US":
                request = AdHelper.buildNativeAdRequests(activity, bannerDebugConfig,
                new AdPositionKey("B_N_List_MG"),
                new AdUnit("ca-app-pub-0000000000000000/0000000019"),
                new AdUnit("ca-app-pub-0000000000000000/0000000020"),
                new AdUnit("ca-app-pub-0000000000000000/0000000021"),
                new AdSourceId("000000007"),
                null);
                break;
            default:
                {
                    // The group is read again here; calling equals on the returned value means a
                    // null group would throw.
                    String str = Analytics.getFileListAbTest();
                    if (str.equals("A")) {
                        request = AdHelper.buildNativeAdRequests(activity, bannerDebugConfig,
                        new AdPositionKey("B_List01_testA"),
                        new AdUnit("ca-app-pub-0000000000000000/0000000026"),
                        new AdUnit("ca-app-pub-0000000000000000/0000000027"),
                        new AdUnit("ca-app-pub-0000000000000000/0000000028"),
                        new AdSourceId("000000009"),
                        null);
                    } else if (str.equals("B")) {
                        // Group B passes null for the first two units and for the source and slot
                        // ids, so only the third unit is given.
                        request = AdHelper.buildNativeAdRequests(activity, bannerDebugConfig,
                        new AdPositionKey("B_List01_testB"),
                        null,
                        null,
                        new AdUnit("ca-app-pub-0000000000000000/0000000025"),
                        null,
                        null);
                    } else {
                        request = AdHelper.buildNativeAdRequests(activity, bannerDebugConfig,
                        new AdPositionKey("B_N_List"),
                        new AdUnit("ca-app-pub-0000000000000000/0000000022"),
                        new AdUnit("ca-app-pub-0000000000000000/0000000023"),
                        new AdUnit("ca-app-pub-0000000000000000/0000000024"),
                        new AdSourceId("000000008"),
                        new AdSlotId("0000002"));
                    }
                    break;
                }
        }
        // The delegate list is returned for loadAd to append to its ADRequestList.
        return (ArrayList) request.getDelegate();
    }

    @Override
    public final boolean isEnabled(Activity activity) {
        boolean enabled;

        // Ad removal wins over the remote config switch.
        if (RemoveAdsBilling.hasRemoveAds(activity)) {
            enabled = false;
        } else {
            enabled = StorageUtils.isConfigEnabled(activity, "enable_file_list_banner");
        }
        return enabled;
    }
}
