/*
 * Provider that, each time zzb is called, reads a Context, a zzdnh request and an Executor from
 * its three stored providers and passes them to a new zzenl.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.Executor;

public final class zzenm implements zzilu {
    private final zzimd zza;
    private final zzimd zzb;
    private final zzimd zzc;

    private zzenm(zzimd contextProvider, zzimd requestProvider, zzimd executorProvider) {
        this.zza = contextProvider;
        this.zzb = requestProvider;
        this.zzc = executorProvider;
    }

    @Override
    public final Object zzb() {
        // Each value is cast, so a provider yielding another type fails here with a
        // ClassCastException.
        Context context = (Context)this.zza.zzb();
        zzdnh request = (zzdnh)this.zzb.zzb();
        Executor executor = (Executor)this.zzc.zzb();
        return new zzenl(context, request, executor);
    }

    public static zzenm zza(zzimd contextProvider, zzimd requestProvider, zzimd executorProvider) {
        return new zzenm(contextProvider, requestProvider, executorProvider);
    }
}
