/*
 * Load callback that forwards each outcome to the listener's zzemm, handing a loaded ad to the
 * delegate first.
 */
package com.google.android.gms.internal.ads;

import java.util.Objects;

final class zzenn extends zzbvz {

    final zzeno zza;
    private final zzela zzb;

    /**
     * The marker is unused, and a null delegate throws NullPointerException here.
     */
    public zzenn(zzeno delegate, zzela listener, byte[] marker) {
        this.zza = Objects.requireNonNull(delegate);
        this.zzb = listener;
    }

    @Override
    public final void zze(zzbuw loadedAd) {
        zza.zzc(loadedAd);
        ((zzemm) zzb.zzc).zzj();
    }

    /**
     * Forwards the message with a fixed code of 0.
     */
    @Override
    public final void zzf(String message) {
        ((zzemm) zzb.zzc).zzw(0, message);
    }

    @Override
    public final void zzg(com.google.android.gms.ads.internal.client.zze fault) {
        ((zzemm) zzb.zzc).zzx(fault);
    }
}
