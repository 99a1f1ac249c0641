package com.google.android.gms.internal.ads;

public final class zzcmt implements zzilu {

    private final zzcmq zza;

    @Override
    public final Object zzb() {
        // Creates a new zzcmn, with its own zzgcb, on every call; nothing is cached here.
        return zza.zzf();
    }

    private zzcmt(zzcmq holder) {
        this.zza = holder;
    }

    public static zzcmt zza(zzcmq holder) {
        return new zzcmt(holder);
    }
}
