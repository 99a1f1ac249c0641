/*
 * Builds a new zzcwn on every zzb call from four providers. The first must be a zzcxp, since it is
 * cast and read through zza. The other three are read through zzb, and their results are cast to
 * zzdco, zzddt and zzdep.
 */
package com.google.android.gms.internal.ads;

public final class zzcwo implements zzilu {

private final zzimd zza;
private final zzimd zzb;
private final zzimd zzc;
private final zzimd zzd;

    @Override
    public final Object zzb() {
        zzfjk params = ((zzcxp) this.zza).zza();
        zzdco callback = (zzdco) this.zzb.zzb();
        zzddt poller = (zzddt) this.zzc.zzb();
        zzdep tracker = (zzdep) this.zzd.zzb();

        return new zzcwn(params, callback, poller, tracker);
    }

private zzcwo(zzimd configProvider, zzimd dcoProvider, zzimd ddtProvider, zzimd depProvider) {
        this.zza = configProvider;
        this.zzb = dcoProvider;
        this.zzc = ddtProvider;
        this.zzd = depProvider;
    }

public static zzcwo zza(zzimd configProvider, zzimd dcoProvider, zzimd ddtProvider, zzimd depProvider) {
        return new zzcwo(configProvider, dcoProvider, ddtProvider, depProvider);
    }
}
