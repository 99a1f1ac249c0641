/*
 * Receives the load result of one interstitial request and passes it to the owning
 * AdmobInterstitial. On failure it reports an AdError built from the load error. On success it
 * stores the ad on the owner, notifies the owner's listener and attaches a paid-event handler. The
 * owner's callback is read at each event and may be null, in which case only the log line is
 * written.
 */
package com.obrobex.admob;

import android.content.Context;
import android.os.Build;
import ads.AdError;
import ads.AdInfo;
import adclick.MediationAd;
import adsdk.AdLoadError;
import interstitial.InterstitialAdInstance;
import interstitial.InterstitialLoadCallback;
import paid.PaidEventHandler;
import app.codec.StringFormatter;

public final class AdmobInterstitialListener extends InterstitialLoadCallback
{

    public final Context context;
    public final AdmobInterstitial this$0;

    public AdmobInterstitialListener(final AdmobInterstitial this$0, final Context context) {
        super();
        this.this$0 = this$0;
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(final AdLoadError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        final MediationAd.InteractionListener callback = this.this$0.callback;
        if (callback != null) {
            // Code and message are joined, e.g. code 3 with message "No fill" gives
            // "...errorCode:3 -> No fill".
            callback.onLoadFailed(this.context, new AdError("AdmobInterstitial:onAdFailedToLoad errorCode:" + loadAdError.code + " -> " + loadAdError.message, 0));
        }
        StringFormatter.log("AdmobInterstitial:onAdFailedToLoad");
    }

    @Override
    public final void onAdLoaded(final Object ad) {
        final InterstitialAdInstance interstitialAd = (InterstitialAdInstance) ad;
        super.onAdLoaded(interstitialAd);
        // Immersive mode is turned on only on API level 35 or newer.
        if (Build.VERSION.SDK_INT >= 35) {
            interstitialAd.setImmersiveMode(true);
        }
        // Stored before the listener is notified, so onLoaded already sees the ad on the owner.
        this.this$0.mAdmobInterstitial = interstitialAd;
        final Context ctx = this.context;
        final MediationAd.InteractionListener callback = this.this$0.callback;
        if (callback != null) {
            callback.onLoaded(ctx, null, new AdInfo("A", "I", this.this$0.adKey));
            // The paid-event handler is attached only when a listener exists.
            final InterstitialAdInstance loadedAd = this.this$0.mAdmobInterstitial;
            if (loadedAd != null) {
                loadedAd.setOnPaidEventListener(new PaidEventHandler(this.this$0, ctx));
            }
        }
        StringFormatter.log("AdmobInterstitial:onAdLoaded");
    }

}
