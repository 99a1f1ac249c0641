/*
 * Component that keeps the parent zzcoc and a zzefb. Its zza returns zzefd.zza applied to values
 * taken from the parent's zzI(), the zzefb and zzbzm.zza().
 */
package com.google.android.gms.internal.ads;

final class zzcpb
implements zzegv {
    private final zzcoc zzb;
    private final zzefb zza;

    public zzcpb(zzcoc parentComponent, zzcoz signalComponent, zzefb dependency) {
        this.zzb = parentComponent;
        this.zza = dependency;
    }

    @Override
    public final zzefc zza() {
        zzcoc parent = this.zzb;
        zzcmq contextHolder = parent.zzI();
        return zzefd.zza(zzcmx.zzd(parent.zzI()), zzcnn.zzd(contextHolder), this.zza, zzbzm.zza());
    }
}
