/*
 * Component created by zzcpc that wires providers from the context, the string and the parent
 * zzcoc in its constructor. It exposes two results: zza resolves zzf as a zzfjh, and zzb resolves
 * zzh as a zzfjb. Later providers take earlier fields as arguments, so the assignment order must
 * be kept.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

final class zzcpd
implements zzfje {
    private final zzcoc zzi;
    final zzimd zza;
    final zzimd zzb;
    final zzimd zzc;
    final zzimd zzd;
    final zzimd zze;
    final zzimd zzf;
    final zzimd zzg;
    final zzimd zzh;

    public zzcpd(zzcoc parentComponent, Context context, String serviceName) {
        this.zzi = parentComponent;
        this.zza = zzilv.zza(context);
        this.zzb = zzfhe.zzc(this.zza, parentComponent.zzby, parentComponent.zzbz);
        this.zzc = zzilt.zza(zzfip.zza(parentComponent.zzby));
        this.zzd = zzilt.zza(zzfkb.zza());
        this.zze = zzilt.zza(zzfiy.zza(this.zza, parentComponent.zza, parentComponent.zzaf, this.zzb, this.zzc, zzfkf.zza(), this.zzd));
        // zzf reuses the zze, zzc and zzd providers, so it shares them with zzh.
        this.zzf = zzilt.zza(zzfji.zza(this.zze, this.zzc, this.zzd));
        // The string is wrapped with zzilv.zzc, unlike the context's zzilv.zza, and zzcpc lets it
        // be null.
        this.zzg = zzilv.zzc(serviceName);
        this.zzh = zzilt.zza(zzfjc.zza(this.zzg, this.zze, this.zza, this.zzc, this.zzd, parentComponent.zzi, parentComponent.zzai, parentComponent.zzp));
    }

    @Override
    public final zzfjh zza() {
        return (zzfjh)this.zzf.zzb();
    }

    @Override
    public final zzfjb zzb() {
        return (zzfjb)this.zzh.zzb();
    }
}
