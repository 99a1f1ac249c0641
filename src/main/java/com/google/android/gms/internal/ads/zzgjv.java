/*
 * Provider that builds a new zzgju on each zzb call from a Context, a zzgcf and a zzgoc, taken
 * from three providers in that order. Instances come only from the static zza factory, because the
 * constructor is private.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzgjv implements zzilu {

    private final zzimd zza;

    private final zzimd zzb;

    private final zzimd zzc;

    @Override
    public final Object zzb() {
        return new zzgju((Context) this.zza.zzb(), (zzgcf) this.zzb.zzb(), (zzgoc) this.zzc.zzb());
    }

    private zzgjv(zzimd provider, zzimd provider2, zzimd provider3) {
        this.zza = provider;
        this.zzb = provider2;
        this.zzc = provider3;
    }

    public static zzgjv zza(zzimd provider, zzimd provider2, zzimd provider3) {
        return new zzgjv(provider, provider2, provider3);
    }
}
