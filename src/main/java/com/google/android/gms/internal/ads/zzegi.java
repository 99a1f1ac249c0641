/*
 * Fetches a result through a primary zzefn call and, when the chain fails with zzefw, through a
 * zzehn service taken from the zzilo provider. Both entry points share zzg, and every stage runs
 * on the zzhbf executor.
 */
package com.google.android.gms.internal.ads;

import android.os.Binder;

import java.util.concurrent.ExecutionException;

public final class zzegi {
    private final zzhbf zza;
    private final zzefn zzb;
    private final zzilo zzc;

    // Runs the first request; if the chain fails with zzefw, retries through the second request.
    private final com.google.common.util.concurrent.ListenableFuture zzg(final zzcai adRequest, zzefy requestFunction, final zzefy requestFunction2, final zzhad futureMapper) {
        final String str = adRequest.zzd;
        com.google.android.gms.ads.internal.util.zzs utilities = com.google.android.gms.ads.internal.zzt.D.c;
        // When zzs.e returns true for the request's zzd, the primary call is skipped and the
        // future fails at once with zzefw(1), which routes straight to the fallback. Otherwise
        // zzegh unwraps ExecutionExceptions from the primary call.
        com.google.common.util.concurrent.ListenableFuture requestFuture = com.google.android.gms.ads.internal.util.zzs.e(str) ? zzhav.zzc(new zzefw(1)) : zzhav.zzh(requestFunction.zza(adRequest), ExecutionException.class, zzegh.zza, this.zza);
        // A success passes through zzega and then futureMapper. Only a zzefw failure triggers the
        // fallback, and the fallback's result goes through futureMapper alone.
        return (zzhan) zzhav.zzh((zzhan) zzhav.zzj((zzhan) zzhav.zzj(zzhan.zzw(requestFuture), zzega.zza, this.zza), futureMapper, this.zza), zzefw.class, error -> zzhav.zzj(requestFunction2.zza(adRequest), futureMapper, this.zza), this.zza);
    }

    public final com.google.common.util.concurrent.ListenableFuture zza(zzcai adRequest) {
        zzegc bodyStringMapper = new zzegc(adRequest);
        // The UID is read here, on the calling binder thread, before any async work runs.
        final int callingUid = Binder.getCallingUid();
        return zzg(adRequest, this.zzb::zza, adRequest2 -> ((zzehn) this.zzc.zzb()).zzc(adRequest2, callingUid), bodyStringMapper);
    }

    public final com.google.common.util.concurrent.ListenableFuture zzb(zzcai adRequest) {
        zzege emptyStreamMapper = zzege.zza;
        return zzg(adRequest, adRequest2 -> this.zzb.zzd(adRequest2.zzh), adRequest2 -> ((zzehn) this.zzc.zzb()).zzd(adRequest2.zzh), emptyStreamMapper);
    }

    public zzegi(zzhbf scheduler, zzefn adRequestSource, zzilo serviceProvider) {
        this.zza = scheduler;
        this.zzb = adRequestSource;
        this.zzc = serviceProvider;
    }
}
