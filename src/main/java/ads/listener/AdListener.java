package ads.listener;

import ads.AdError;
import ads.AdInfo;

import android.content.Context;
import android.view.View;

/**
 * Hears how the load of a request list went: the view of the first request that filled, or the
 * failure once every request failed, and the clicks and impressions of the shown ad.
 */
public interface AdListener {
    void onAdLoaded(View view);

    void onAdFailed(AdError error);

    void onAdClicked(Context context, AdInfo adInfo);

    void onAdShown();
}
