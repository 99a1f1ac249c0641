/*
 * Builder whose one setter stores a Context without a null check. zza checks it with zzimc.zzc and
 * creates a zzcoz from it and the parent zzcoc.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

final class zzcoy implements zzegn {
    private Context zzb;
    private final zzcoc zza;

    public zzcoy(zzcoc parentComponent, byte[] b) {
        this.zza = parentComponent;
    }

    @Override
    public final zzego zza() {
        zzimc.zzc(this.zzb, Context.class);
        return new zzcoz(this.zza, this.zzb);
    }

    @Override
    public final zzegn zzb(Context context) {
        this.zzb = context;
        return this;
    }
}
