package com.google.android.gms.internal.ads;

public final class zzcnb implements zzilu {

    private final zzcmq zza;

    @Override
    public final Object zzb() {
        // Returns a new zzk on every call.
        return this.zza.zzg();
    }

    private zzcnb(zzcmq holder) {
        this.zza = holder;
    }

    public static zzcnb zza(zzcmq holder) {
        return new zzcnb(holder);
    }
}
