package com.google.android.gms.internal.ads;

/**
 * Stand-in for zzbmd, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * one mediation adapter's initialization status as the SDK reports it (name, ready, latency,
 * description). With no SDK, none is ever reported.
 */
public final class zzbmd {
    public final String zza;
    public final boolean zzb;
    public final int zzc;
    public final String zzd;

    public zzbmd(String adapterName, boolean ready, int latency, String description) {
        this.zza = adapterName;
        this.zzb = ready;
        this.zzc = latency;
        this.zzd = description;
    }
}
