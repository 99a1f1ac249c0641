/*
 * Component built by zzcor that keeps the context, config and parent, and wires its providers in
 * constructor order. zza wraps this component, zzb wraps the config, zzc is derived from zzb
 * through zzeae.zzc, and zzd combines zza and zzc through zzeag and zzilt.zza.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

final class zzcos
implements zzeai {
    private final Context zze;
    private final zzcoc zzg;
    private final zzbpv zzf;
    private final zzcos zzh = this;
    final zzimd zza;
    final zzimd zzb;
    final zzimd zzc;
    final zzimd zzd;

    public zzcos(zzcoc parentComponent, Context context, zzbpv config) {
        this.zzg = parentComponent;
        this.zze = context;
        this.zzf = config;
        this.zza = zzilv.zza(this);
        this.zzb = zzilv.zza(config);
        this.zzc = zzeae.zzc(this.zzb);
        // zza and zzc must already be assigned, because zzd is built from both.
        this.zzd = zzilt.zza(zzeag.zza(this.zza, this.zzc));
    }

    @Override
    public final zzeaf zzb() {
        return (zzeaf)this.zzd.zzb();
    }

    public final zzead zza() {
        // This result is not cached in a provider; zzeae.zzd is applied to the stored config on
        // every call.
        return zzeae.zzd(this.zzf);
    }

    @Override
    public final zzeaa zzc() {
        return new zzcop(this.zzg, this.zzh, null);
    }

    public final Context zzd() {
        return this.zze;
    }
}
