package com.google.android.gms.internal.ads;

public final class zzcmz implements zzilu {
    /**
     * Each call wraps zzfnd.zzc() again through zzgaj.zza. The constructor ignores both of its
     * arguments.
     */
    public static final zzgah zzc() {
        return zzgaj.zza(zzfnd.zzc());
    }

    @Override
    public final Object zzb() {
        return zzc();
    }

    private zzcmz(zzcmq requestContextHolder, zzimd provider) {
    }

    public static zzcmz zza(zzcmq requestContextHolder, zzimd provider) {
        return new zzcmz(requestContextHolder, provider);
    }
}
