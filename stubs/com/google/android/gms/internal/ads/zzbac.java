package com.google.android.gms.internal.ads;

/**
 * Stand-in for zzbac, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the SDK's content-vertical fetcher. It fetches nothing and reports nothing.
 */
public final class zzbac {
    public zzbac() {
    }

    /** Starts a fetch: the stand-in fetches nothing. */
    public void zzd() {
    }
}
