package com.google.android.gms.internal.ads;

/**
 * Stand-in for zzbmj, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the binder stub of the initialization callback, whose {@link #zzb} gets the adapter statuses.
 * With no SDK, no status ever arrives.
 */
public abstract class zzbmj extends zzayu implements zzbmk {
    public zzbmj() {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
    }
}
