/*
 * Builder that takes a required non-null Context and an optional string. zza passes both, with the
 * parent zzcoc, to a new zzcpd.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

final class zzcpc implements zzfjd {
    private final zzcoc zza;
    private Context zzb;
    private String zzc;

    public zzcpc(zzcoc parentComponent, byte[] b) {
        this.zza = parentComponent;
    }

    @Override
    public final zzfje zza() {
        zzimc.zzc(this.zzb, Context.class);
        return new zzcpd(this.zza, this.zzb, this.zzc);
    }

    @Override
    public final zzfjd zzc(Context context) {
        context.getClass();
        this.zzb = context;
        return this;
    }

    @Override
    public final zzfjd zzb(String serviceName) {
        // There is no null check here, and zza does not check zzc, so it may reach zzcpd as null.
        this.zzc = serviceName;
        return this;
    }
}
