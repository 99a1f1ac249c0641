package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

/**
 * Stand-in for zzbrq, the Google Mobile Ads SDK's Ad Manager interstitial loader (obfuscated
 * internal; no registry serves it). It loads no ad and reports nothing: a load answers on the main
 * looper with "no fill", as the SDK does when no ad is filled.
 */
public final class zzbrq {
    private final Context zza;
    private final String zzb;

    public zzbrq(Context context, String adUnitId) {
        this.zza = context;
        this.zzb = adUnitId;
    }

    public void zza(Object request, final AdManagerInterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(
                new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN, null, null)));
    }
}
