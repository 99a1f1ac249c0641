package com.google.android.gms.internal.ads;

public final class zzcmu implements zzilu {
    @Override
    public final Object zzb() {
        com.google.android.gms.ads.internal.zzt services = com.google.android.gms.ads.internal.zzt.D;
        // Always returns field h of the shared zzt.D; the holder argument is ignored.
        return services.h;
    }

    private zzcmu(zzcmq requestContextHolder) {
    }

    public static zzcmu zza(zzcmq requestContextHolder) {
        return new zzcmu(requestContextHolder);
    }
}
