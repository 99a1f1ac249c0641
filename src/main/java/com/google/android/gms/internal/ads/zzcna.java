package com.google.android.gms.internal.ads;

public final class zzcna implements zzilu {

    private final zzcmq zza;

    /**
     * zza and zzb each return a new zzbkp on every call.
     */
    public final zzbkp zza() {
        return this.zza.zzh();
    }

    @Override
    public final Object zzb() {
        return this.zza.zzh();
    }

    private zzcna(zzcmq holder) {
        this.zza = holder;
    }

    public static zzcna zzc(zzcmq holder) {
        return new zzcna(holder);
    }
}
