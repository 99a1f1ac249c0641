package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Map;

/**
 * Stand-in for zzbmm, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the initialization status, mapping each adapter name to its status.
 */
public final class zzbmm implements InitializationStatus {
    private final Map<String, AdapterStatus> zza;

    public zzbmm(Map<String, AdapterStatus> statuses) {
        this.zza = statuses;
    }

    @Override
    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return zza;
    }
}
