/*
 * Wraps an ad load in a Runnable so it can be started later on whichever thread runs it. The
 * constructor only stores the context, ad unit id, request and callback. run starts an Ad Manager
 * interstitial load when mode is 0, or an app open ad load for any other mode. Each branch casts
 * the stored request and callback to the types it needs, so they must match the mode. An
 * IllegalStateException from the load is reported to zzbzd with the name of the public load call,
 * and run still returns normally.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.zzbfw;
import com.google.android.gms.internal.ads.zzbrq;
import com.google.android.gms.internal.ads.zzbzd;

public final class AdLoadRunnable implements Runnable {
    /**
     * Only 0 picks the interstitial branch; every other value, negatives included, picks the app
     * open branch.
     */
    public final int mode;

    public final Context context;
    public final String adUnitName;
    public final AdRequest request;
    public final AdLoadCallback loadCallback;

    public AdLoadRunnable(Context context, String adUnitName, AdRequest request, AdLoadCallback loadCallback, int mode) {
        this.mode = mode;
        this.context = context;
        this.adUnitName = adUnitName;
        this.request = request;
        this.loadCallback = loadCallback;
    }


    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // These casts sit outside the try, so a callback or request of the wrong type
                // throws ClassCastException and is not reported.
                AdManagerInterstitialAdLoadCallback callback = (AdManagerInterstitialAdLoadCallback) this.loadCallback;
                AdManagerAdRequest adRequest = (AdManagerAdRequest) this.request;
                String adUnitId = this.adUnitName;
                Context ctx = this.context;
                try {
                    ((com.google.android.gms.internal.ads.zzbrq) (new zzbrq(ctx, adUnitId)))
                            .zza(adRequest.a, callback);
                } catch (IllegalStateException e) {
                    // The exception is reported and then dropped, so run never rethrows it.
                    zzbzd.zza(ctx).zzh(e, "AdManagerInterstitialAd.load");
                }
                break;

            default:
                AppOpenAd.AppOpenAdLoadCallback listener = (AppOpenAd.AppOpenAdLoadCallback) this.loadCallback;
                AdRequest req = this.request;
                String unitId = this.adUnitName;
                Context ctx2 = this.context;
                try {
                    ((com.google.android.gms.internal.ads.zzbfw) (new zzbfw(ctx2, unitId, req.a, listener)))
                            .zza();
                } catch (IllegalStateException e) {
                    zzbzd.zza(ctx2).zzh(e, "AppOpenAd.load");
                }
        }
    }

}
