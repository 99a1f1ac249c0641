package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Stand-in for zzbfw, the Google Mobile Ads SDK's app-open ad loader (obfuscated internal; no
 * registry serves it). It loads no ad and reports nothing: a load answers on the main looper with
 * "no fill", as the SDK does when no ad is filled.
 */
public final class zzbfw {
    private final Context zza;
    private final String zzb;
    private final Object zzc;
    private final AppOpenAd.AppOpenAdLoadCallback zzd;

    public zzbfw(Context context, String adUnitId, Object request, AppOpenAd.AppOpenAdLoadCallback callback) {
        this.zza = context;
        this.zzb = adUnitId;
        this.zzc = request;
        this.zzd = callback;
    }

    public void zza() {
        new Handler(Looper.getMainLooper()).post(() -> zzd.onAdFailedToLoad(
                new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN, null, null)));
    }
}
