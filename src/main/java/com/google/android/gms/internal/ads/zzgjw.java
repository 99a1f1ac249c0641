/*
 * Provider that builds a new zzgjt on each zzb call. It takes a Context, an ExecutorService used
 * as the executor and a zzgeh logger from three providers in that order. The private constructor
 * leaves the static zza as the only factory.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class zzgjw implements zzilu {

    private final zzimd zza;

    private final zzimd zzb;

    private final zzimd zzc;

    @Override
    public final Object zzb() {
        return new zzgjt((Context) this.zza.zzb(), (ExecutorService) this.zzb.zzb(), (zzgeh) this.zzc.zzb());
    }

    private zzgjw(zzimd provider, zzimd provider2, zzimd provider3) {
        this.zza = provider;
        this.zzb = provider2;
        this.zzc = provider3;
    }

    public static zzgjw zza(zzimd provider, zzimd provider2, zzimd provider3) {
        return new zzgjw(provider, provider2, provider3);
    }
}
