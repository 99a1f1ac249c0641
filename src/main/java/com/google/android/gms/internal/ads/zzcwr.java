/*
 * Provider that returns the holder's zzb result, so each call yields a fresh zzdjv built on the
 * callback or, if it is absent, on a zzcwp.
 */
package com.google.android.gms.internal.ads;

public final class zzcwr implements zzilu {

private final zzcwq zza;

    @Override
    public final Object zzb() {
        zzcwq responseHolder = this.zza;
        return responseHolder.zzb();
    }

private zzcwr(zzcwq holder) {
        this.zza = holder;
    }

public static zzcwr zza(zzcwq holder) {
        return new zzcwr(holder);
    }
}
