package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.AdapterStatus;

/**
 * Stand-in for zzbml, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the public view of one adapter's initialization status.
 */
public final class zzbml implements AdapterStatus {
    private final AdapterStatus.State zza;
    private final String zzb;
    private final int zzc;

    public zzbml(AdapterStatus.State state, String description, int latency) {
        this.zza = state;
        this.zzb = description;
        this.zzc = latency;
    }

    @Override
    public AdapterStatus.State getInitializationState() {
        return zza;
    }

    @Override
    public String getDescription() {
        return zzb;
    }

    @Override
    public int getLatency() {
        return zzc;
    }
}
