/*
 * Provider for the holder's adapter. zza, zzb and the static zzd all read it through zzcwq.zza, so
 * callers without an instance can use zzd directly.
 */
package com.google.android.gms.internal.ads;

public final class zzcwt implements zzilu {

private final zzcwq zza;

    public static zzdex zzd(zzcwq holder) {
        return holder.zza();
    }

    public final zzdex zza() {
        zzcwq responseHolder = this.zza;
        return zzd(responseHolder);
    }

    @Override
    public final Object zzb() {
        return zzd(this.zza);
    }

private zzcwt(zzcwq holder) {
        this.zza = holder;
    }

public static zzcwt zzc(zzcwq holder) {
        return new zzcwt(holder);
    }
}
