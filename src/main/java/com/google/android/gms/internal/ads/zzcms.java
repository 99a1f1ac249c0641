package com.google.android.gms.internal.ads;

import com.google.android.gms.common.util.Clock;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Supplies a zzfrq only when zzN is on, and null otherwise.
 */
public final class zzcms implements zzilu {

    private final zzimd zza;
    private final zzimd zzb;
    private final zzimd zzc;
    private final zzimd zzd;

    @Override
    public final Object zzb() {
        // All four dependencies are resolved before the flag check, so they are obtained even when
        // null is returned. zza must be a zzcmr and zzc a zzfsh, or the casts throw.
        com.google.android.gms.ads.internal.util.zzg utilLogger = ((zzcmr) this.zza).zzb();
        ScheduledExecutorService executor =
                (ScheduledExecutorService) this.zzb.zzb();
        zzfsg requestProvider = ((zzfsh) this.zzc).zzb();
        Clock clock = (Clock) this.zzd.zzb();

        com.google.android.gms.ads.internal.client.zzba config =
                com.google.android.gms.ads.internal.client.zzba.e;

        if ((Boolean) config.c.zzd(zzbhv.zzN)) {
            return new zzfrq(utilLogger, executor, requestProvider, clock);
        }
        // Callers of zzb must handle this null result.
        return null;
    }

    private zzcms(zzimd utilProvider,
                  zzimd executorProvider,
                  zzimd requestProvider,
                  zzimd clockProvider) {
        this.zza = utilProvider;
        this.zzb = executorProvider;
        this.zzc = requestProvider;
        this.zzd = clockProvider;
    }

    public static zzcms zza(zzimd utilProvider,
                            zzimd executorProvider,
                            zzimd requestProvider,
                            zzimd clockProvider) {
        return new zzcms(utilProvider, executorProvider, requestProvider, clockProvider);
    }
}
