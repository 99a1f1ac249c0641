package com.google.android.gms.internal.ads;

/**
 * Stand-in for zzbew, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * an SDK feature flag. Every flag is off, so the SDK's branches behind it are not taken; it loads no ad and reports nothing.
 */
public final class zzbew {
    public static final zzbew zzg = new zzbew();

    /** The flag's value: off. */
    public Object zze() {
        return Boolean.FALSE;
    }
}
