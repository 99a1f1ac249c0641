package listeners;

import ads.AdInfo;

import android.content.Context;
import android.view.View;

import mediation.MediationError;

/** What a banner adapter reports to the loader that asked it for an ad. */
public final class BannerListeners {

    private BannerListeners() {
    }

    public interface BannerListener {
        /** No ad: error says why. */
        void onAdLoadFailed(Context context, MediationError error);

        /** The ad arrived; view shows it. */
        void onAdLoaded(Context context, View view, AdInfo adInfo);

        /** The ad was seen. */
        void onAdImpression(Context context);

        void onAdClicked(Context context, AdInfo adInfo);
    }
}
