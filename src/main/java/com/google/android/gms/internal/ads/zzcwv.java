/*
 * Provider that builds a new zzcwu around the zzcdb from its source, which must be a zzcvl because
 * it is cast before zzb is called.
 */
package com.google.android.gms.internal.ads;

public final class zzcwv implements zzilu {

private final zzimd zza;

    @Override
    public final Object zzb() {
        zzcdb listener = ((zzcvl) zza).zzb();
        return new zzcwu(listener);
    }

private zzcwv(zzimd listenerSourceProvider) {
        this.zza = listenerSourceProvider;
    }

public static zzcwv zza(zzimd listenerSourceProvider) {
        return new zzcwv(listenerSourceProvider);
    }
}
