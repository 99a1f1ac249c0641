/*
 * zza waits on the stored future and passes its zzcxg result, through zzcxh, to zze. zze walks
 * that result's futures one after another. Each step reports the previous value, then waits on the
 * next future with a timeout in milliseconds from zzbkj.zza, so values arrive in list order. A
 * failed step is reported and replaced by null, so the walk goes on. zzf clears the flag that zzb
 * reads.
 */
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class zzcxn {

/**
 * Starts true and is set false only by zzf, on the zzcew.zzf executor; volatile, so zzb sees the
 * change from any thread.
 */
private volatile boolean zzd = true;
private final Executor zza;
private final ScheduledExecutorService zzb;
private final ListenableFuture zzc;

    public final void zza(zzhas callback) {
        zzcxh chain = new zzcxh(this, callback);
        Executor executor = this.zza;

        zzhav.zzr(this.zzc, chain, executor);
    }

    public final void zze(List futures, final zzhas callback) {

        if (futures == null || futures.isEmpty()) {
            // With no futures, the callback gets only a zzedi failure, posted on the executor.
            this.zza.execute(new zzcxm(callback));
            return;
        }

        ListenableFuture result = zzhav.zza(null);

        for (ListenableFuture pending : (List<ListenableFuture>) futures) {

            // Reports each loaded presenter, then waits on the next future with the configured timeout.
            class BatchHandler implements zzhad {
                public final ListenableFuture zza(Object input) {
                    zzcwy result = (zzcwy) input;

                    if (result != null)
                        callback.zzb(result);

                    long timeout = ((Long) zzbkj.zza.zze()).longValue();
                    ScheduledExecutorService scheduler = zzcxn.this.zzb;

                    return zzhav.zzi(pending, timeout, TimeUnit.MILLISECONDS, scheduler);
                }
            }

            BatchHandler processor = new BatchHandler();
            zzcxj errorHandler = new zzcxj(callback);

            Executor executor = this.zza;

            // Example with futures A and B: step one reports nothing (null) and waits on A; step
            // two reports A's value and waits on B; zzcxi then delivers B's value.
            ListenableFuture chainedResult = zzhav.zzj(zzhav.zzh(result, Throwable.class, errorHandler, executor), processor, executor);

            result = chainedResult;
        }

        zzcxi chainCallback = new zzcxi(this, callback);
        zzhav.zzr(result, chainCallback, this.zza);
    }

    public final void zzf() {
        zzcew.zzf.execute(() -> {
            this.zzd = false;
        });
    }

public zzcxn(Executor executor, ScheduledExecutorService scheduler, ListenableFuture future) {
        this.zza = executor;
        this.zzb = scheduler;
        this.zzc = future;
    }

    public final boolean zzb() {
        return this.zzd;
    }
}
