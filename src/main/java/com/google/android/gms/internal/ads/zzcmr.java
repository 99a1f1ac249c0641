package com.google.android.gms.internal.ads;

public final class zzcmr implements zzilu {

    private final zzimd zza;

    @Override
    public final com.google.android.gms.ads.internal.util.zzg zzb() {
        // The provider must yield a zzcei; any other type throws ClassCastException.
        zzcei appContext = (zzcei) this.zza.zzb();
        return appContext.zzo();
    }

    /**
     * The holder is not stored; only the provider is kept.
     */
    private zzcmr(zzcmq holder, zzimd provider) {
        this.zza = provider;
    }

    public static zzcmr zzc(zzcmq holder, zzimd provider) {
        return new zzcmr(holder, provider);
    }
}
