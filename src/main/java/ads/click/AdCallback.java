package ads.click;

import ads.AdInfo;

import android.content.Context;

/**
 * The listener of a card that is shown in place (native and reward cards): besides a failed load
 * it hears when the ad shows and when the user taps it, with the network, kind and unit id of the
 * ad in {@link AdInfo}.
 */
public interface AdCallback extends LoadListener {
    void onAdShow(Context context);

    void onAdClick(Context context, AdInfo info);
}
