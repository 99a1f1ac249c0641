package gallery.hidepictures.photovault.lockgallery.ads;

import android.app.Activity;

import java.util.ArrayList;

import app.util.AdPositionKey;
import ads.loader.AdHelper;
import ads.AdSlot;
import photo.filter.TimeoutException;
import photo.filter.ValidationException;
import gallery.hidepictures.photovault.lockgallery.common.utils.AdConfig;
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling;
import gallery.hidepictures.photovault.lockgallery.common.utils.StorageUtils;
import placements.AdUnitId;
import app.misc.DelegatingHolder;

/**
 * Video list banner. Unlike PrivateFileListBannerAd, it uses one unit set for every country.
 */
public final class VideoBannerAd extends BaseBannerAd {
    public static VideoBannerAd instance;

    @Override
    public final String getName() {
        return "VideoBannerAd";
    }

    /**
     * The ad removal purchase is checked before the "enable_video_banner" flag. Either one turns
     * the banner off.
     */
    @Override
    public final boolean isEnabled(Activity activity) {
        if (RemoveAdsBilling.hasRemoveAds(activity)) {
            return false;
        }
        if (!StorageUtils.isConfigEnabled(activity, "enable_video_banner")) {
            return false;
        }
        return true;
    }

    @Override
    public final ArrayList<AdSlot> loadAdConfigs(Activity activity) {
        String debugConfig = AdConfig.getBannerDebugConfig();
        // Uses buildAdRequestsForActivity rather than buildNativeAdRequests, with position key
        // "B_VideoList".
        DelegatingHolder requests = AdHelper.buildAdRequestsForActivity(activity, debugConfig,
                new AdPositionKey("B_VideoList"),
                new TimeoutException("ca-app-pub-0000000000000000/0000000013"),
                new TimeoutException("ca-app-pub-0000000000000000/0000000014"),
                new TimeoutException("ca-app-pub-0000000000000000/0000000015"),
                new AdUnitId("000000005"),
                new ValidationException("0000002"));
        // delegate must be an ArrayList or this cast throws ClassCastException.
        return (ArrayList) requests.delegate;
    }
}
