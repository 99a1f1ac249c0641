package com.google.android.gms.internal.ads;

import java.lang.ref.WeakReference;

public final class zzcmy implements zzilu {

    private final zzcmq zza;

    /**
     * Returns the weak reference to the original context. Its referent may already be collected,
     * so get() can return null.
     */
    public static WeakReference zzd(zzcmq holder) {
        WeakReference ref = holder.zzc();
        zzimc.zzb(ref);
        return ref;
    }

    public final WeakReference zza() {
        return zzd(this.zza);
    }

    @Override
    public final Object zzb() {
        return zzd(this.zza);
    }

    private zzcmy(zzcmq holder) {
        this.zza = holder;
    }

    public static zzcmy zzc(zzcmq holder) {
        return new zzcmy(holder);
    }
}
