package com.google.android.gms.internal.ads;


/**
 * Stand-in for zzblo, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the H5 ads manager placeholder used when neither path made one; it handles no H5 ad. It loads no ad and reports nothing.
 */
public final class zzblo extends zzayu implements zzblh {
    public zzblo() {
        super("com.google.android.gms.ads.internal.h5.client.IH5AdsManager");
    }
}
