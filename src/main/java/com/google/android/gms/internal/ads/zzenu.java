/*
 * Provider whose zzb builds a zzens from a scheduler, a zzcxb registry, an event sink and a zzfrb
 * time source read through providers, plus the shared zzfnf.zzc executor. The static zzc is the
 * only way to create one.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.ScheduledExecutorService;

public final class zzenu implements zzilu {
    private final zzimd zza;
    private final zzimd zzb;
    private final zzimd zzc;
    private final zzimd zzd;

    // The executor comes from a shared instance, so its provider is not kept.
    private zzenu(zzimd executorProvider, zzimd scheduledExecutorProvider, zzimd registryProvider, zzimd eventSinkProvider, zzimd clockProvider) {
        this.zza = scheduledExecutorProvider;
        this.zzb = registryProvider;
        this.zzc = eventSinkProvider;
        this.zzd = clockProvider;
    }

    @Override
    public final zzens zzb() {
        zzhbf executor = zzfnf.zzc();
        // zzens uses this scheduler for each attempt's timeout.
        ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService)this.zza.zzb();
        zzcxb registry = (zzcxb)this.zzb.zzb();
        zzeoi eventSink = (zzeoi)this.zzc.zzb();
        zzfrb monotonicClock = (zzfrb)this.zzd.zzb();
        return new zzens(executor, scheduledExecutor, registry, eventSink, monotonicClock);
    }

    /**
     * All five arguments share one type, so their order must match the constructor's.
     */
    public static zzenu zzc(zzimd executorProvider, zzimd scheduledExecutorProvider, zzimd registryProvider, zzimd eventSinkProvider, zzimd clockProvider) {
        return new zzenu(executorProvider, scheduledExecutorProvider, registryProvider, eventSinkProvider, clockProvider);
    }
}
