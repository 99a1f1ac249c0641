package com.google.android.gms.internal.ads;

import android.content.pm.ApplicationInfo;

public final class zzcmw implements zzilu {

    private final zzimd zza;

    @Override
    public final Object zzb() {
        // zza must be a zzcmx or the cast throws. The application info comes from that provider's
        // context.
        ApplicationInfo info =
                ((zzcmx) this.zza).zza().getApplicationInfo();
        zzimc.zzb(info);
        return info;
    }

    private zzcmw(zzimd contextProvider) {
        this.zza = contextProvider;
    }

    public static zzcmw zza(zzimd contextProvider) {
        return new zzcmw(contextProvider);
    }
}
