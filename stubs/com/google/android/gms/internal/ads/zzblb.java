package com.google.android.gms.internal.ads;


/**
 * Stand-in for zzblb, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the H5 ad event listener that wraps the app's listener; no event ever arrives, so it calls nothing. It loads no ad and reports nothing.
 */
public final class zzblb extends zzbld {
    public final Object zza;

    public zzblb(Object listener) {
        this.zza = listener;
    }
}
