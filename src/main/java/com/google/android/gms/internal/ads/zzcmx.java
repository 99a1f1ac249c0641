package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzcmx implements zzilu {

    private final zzcmq zza;

    /**
     * Reads holder.zza(), which is the same context that zzcmv returns. The context passes through
     * zzimc.zzb before it is returned.
     */
    public static Context zzd(zzcmq holder) {
        Context context = holder.zza();
        zzimc.zzb(context);
        return context;
    }

    public final Context zza() {
        return zzd(this.zza);
    }

    @Override
    public final Object zzb() {
        return zzd(this.zza);
    }

    private zzcmx(zzcmq holder) {
        this.zza = holder;
    }

    public static zzcmx zzc(zzcmq holder) {
        return new zzcmx(holder);
    }
}
