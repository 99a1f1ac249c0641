package com.google.android.gms.internal.ads;

/**
 * Stand-in for zzbzm, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the stored app settings of the ad SDK: the settings JSON and when it was last updated.
 */
public final class zzbzm {
    private final String zza;
    private final long zzb;

    public zzbzm(String settingsJson, long lastUpdateMs) {
        this.zza = settingsJson;
        this.zzb = lastUpdateMs;
    }

    /** When the settings were last updated, in ms. */
    public long zza() {
        return zzb;
    }

    /** The settings JSON. */
    public String zzc() {
        return zza;
    }
}
