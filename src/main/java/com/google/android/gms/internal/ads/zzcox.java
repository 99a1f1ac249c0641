/*
 * Component created by zzcow that builds a provider graph in its constructor and exposes one
 * result, the zzesp from zzg. Constructor inputs are wrapped with zzilv.zza and derived providers
 * with zzilt.zza. Each later provider takes earlier ones as arguments, so the assignment order
 * must be kept.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

final class zzcox
implements zzfhq {
    private final zzcoc zzh;
    final zzimd zza;
    final zzimd zzb;
    final zzimd zzc;
    final zzimd zzd;
    final zzimd zze;
    final zzimd zzf;
    final zzimd zzg;

    public zzcox(zzcoc parentComponent, Context context, String adUnitId, com.google.android.gms.ads.internal.client.zzr request) {
        this.zzh = parentComponent;
        this.zza = zzilv.zza(context);
        this.zzb = zzilv.zza(request);
        this.zzc = zzilv.zza(adUnitId);
        this.zzd = zzilt.zza(zzesi.zza(parentComponent.zzp));
        this.zze = zzilt.zza(zzfip.zza(parentComponent.zzby));
        // zzf depends on zza, zzd and zze, which are all assigned above.
        this.zzf = zzilt.zza(zzfho.zza(this.zza, parentComponent.zza, parentComponent.zzaf, this.zzd, this.zze, zzfkf.zza()));
        // zzg consumes every earlier field, so it must be assigned last.
        this.zzg = zzilt.zza(zzesq.zza(this.zza, this.zzb, this.zzc, this.zzf, this.zzd, this.zze, parentComponent.zzi, parentComponent.zzai, parentComponent.zzp));
    }

    @Override
    public final zzesp zza() {
        return (zzesp)this.zzg.zzb();
    }
}
