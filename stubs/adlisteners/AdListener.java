package adlisteners;

import android.content.Context;
import android.view.View;

import ads.AdError;
import ads.AdInfo;

/**
 * Stand-in for the ad mediation library's view-ad listener (adlisteners.AdListener), which no
 * registry serves: it hears that an ad view loaded, that the load failed, or that the ad was
 * opened. Nothing here loads or shows an ad.
 */
public interface AdListener {
    void onAdViewLoaded(View view);

    void onAdFailed(AdError adError);

    void onAdOpened(Context context, AdInfo adInfo);
}
