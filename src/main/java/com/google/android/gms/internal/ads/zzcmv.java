package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzcmv implements zzilu {

    private final zzcmq zza;

    /**
     * Reads holder.zzb(), which is the same field that zzcmx reads through holder.zza(). The
     * context passes through zzimc.zzb before it is returned.
     */
    public static Context zzd(zzcmq holder) {
        Context context = holder.zzb();
        zzimc.zzb(context);
        return context;
    }

    public final Context zza() {
        return zzd(zza);
    }

    @Override
    public final Object zzb() {
        return zzd(zza);
    }

    private zzcmv(zzcmq holder) {
        this.zza = holder;
    }

    public static zzcmv zzc(zzcmq holder) {
        return new zzcmv(holder);
    }
}
