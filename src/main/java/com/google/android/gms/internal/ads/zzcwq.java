/*
 * Holds an adapter and an optional callback, and hands out a zzdjv that pairs a listener with
 * zzcew.zzh.
 */
package com.google.android.gms.internal.ads;

public final class zzcwq {

private final zzdex zza;
private final zzdhc zzb;

public zzdjv zzb() {
        // Each call builds a new zzdjv; with no callback, a zzcwp whose methods do nothing is
        // used, so zzdjv never gets null here.
        if (this.zzb != null)
            return new zzdjv(this.zzb, zzcew.zzh);

        return new zzdjv(new zzcwp(this), zzcew.zzh);
    }

public zzcwq(zzdex adapter, zzdhc callback) {
        this.zza = adapter;
        this.zzb = callback;
    }

public zzdex zza() {
        return this.zza;
    }

public zzdhc zzc() {
        return this.zzb;
    }
}
