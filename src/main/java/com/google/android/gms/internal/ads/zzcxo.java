/*
 * Holds a zzfjv, a zzfjk and an adapter class name; zzc reads zzb.zzb from the held zzfjv.
 */
package com.google.android.gms.internal.ads;

public final class zzcxo {

private final zzfjv zza;
private final zzfjk zzb;
private final String zzc;

    public final zzfjn zzc() {
        return this.zza.zzb.zzb;
    }

public zzcxo(zzfjv info, zzfjk request, String adapterName) {

        this.zza = info;
        this.zzb = request;

        // A null name falls back to the AdMob adapter class, so zzd never returns null.
        if (adapterName == null)
            adapterName = "com.google.ads.mediation.admob.AdMobAdapter";

        this.zzc = adapterName;
    }

public final zzfjv zza() {
        return this.zza;
    }

public final zzfjk zzb() {
        return this.zzb;
    }

public final String zzd() {
        return this.zzc;
    }
}
