/*
 * Builder that stores a zzefb dependency without a null check. zza checks it with zzimc.zzc and
 * creates a zzcpb from it, the parent zzcoc and the zzcoz that created this builder.
 */
package com.google.android.gms.internal.ads;

final class zzcpa implements zzegu {
    private final zzcoc zza;
    private final zzcoz zzb;
    private zzefb zzc;

    public zzcpa(zzcoc parentComponent, zzcoz signalComponent, byte[] b) {
        this.zza = parentComponent;
        this.zzb = signalComponent;
    }

    @Override
    public final zzegv zza() {
        zzimc.zzc(this.zzc, zzefb.class);
        return new zzcpb(this.zza, this.zzb, this.zzc);
    }

    @Override
    public final zzegu zzb(zzefb dependency) {
        this.zzc = dependency;
        return this;
    }
}
