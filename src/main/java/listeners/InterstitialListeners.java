package listeners;

import ads.AdInfo;

import android.content.Context;
import android.view.View;

import mediation.MediationError;

/** What a full-screen ad adapter reports to the loader that asked it for an ad. */
public final class InterstitialListeners {

    private InterstitialListeners() {
    }

    public interface InterstitialListener {
        /** No ad: error says why. */
        void onAdLoadFailed(Context context, MediationError error);

        /** The ad arrived and can be shown; a full-screen ad has no view, so view is null. */
        void onAdLoaded(Context context, View view, AdInfo adInfo);

        /** The ad is on screen. */
        void onAdDisplayed(Context context);

        /** The ad was closed, or could not be shown. */
        void onAdClosed(Context context);

        void onAdClicked(Context context, AdInfo adInfo);
    }
}
