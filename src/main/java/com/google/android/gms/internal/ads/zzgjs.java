/*
 * Decides whether a new program must be fetched, fetches it, stores it, and reports the outcome as
 * a zzgjr result future. zzb is the entry point. It loads the local state and turns it into a
 * needs-fetch flag. It then either resolves to RESULT_NOOP_LOCAL_PROGRAM_STILL_VALID or starts zzh
 * at attempt 0. zzh chains fetch, storage and failure mapping on the direct executor, and
 * reschedules itself through the scheduler on zzgjd failures. zzd turns a response status into
 * either the response itself or one of the three exception types that zzh maps back to results.
 */
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

final class zzgjs {

    private final zzgnx zza;

    private final zzgli zzb;

    private final zzglz zzc;

    private final zzgph zzd;

    private final zzgdl zze;

    private final boolean zzf;

    private final long zzg;

    private final long zzh;

    public zzgjs(zzgnx fetcher, zzgli configStore, zzglz signalLoader, zzgph logger, zzgdl scheduler, boolean retryEnabled, long maxRetries, long baseDelayMillis) {
        this.zza = fetcher;
        this.zzb = configStore;
        this.zzc = signalLoader;
        this.zzd = logger;
        this.zze = scheduler;
        this.zzf = retryEnabled;
        this.zzg = maxRetries;
        this.zzh = baseDelayMillis;
    }

    private final ListenableFuture zzh(int retryAttempt) {
        zzhan fetched = (zzhan) zzhav.zzk(zzhan.zzw(this.zzb.zza()), new zzgjj(this), zzhbm.zza());
        // Storage depends on the response kind: zzj() of 2 passes zza and the zzb bytes to
        // zzc.zzd, and 3 also passes the zzc bytes to zzc.zzc; any other value fails the future.
        zzhan stored = (zzhan) zzhav.zzj(fetched, response -> {
            zzges program = (zzges) response;
            if (program.zzj() == 2) {
                return this.zzc.zzd(program.zza(), program.zzb().zzz());
            }
            if (program.zzj() != 3) {
                throw new AssertionError("Unreachable");
            }
            return this.zzc.zzc(program.zza(), program.zzc().zzz(), program.zzb().zzz());
        }, zzhbm.zza());
        zzhan mapped = (zzhan) zzhav.zzk(stored, zzgjl.zza, zzhbm.zza());
        // zzgje and zzgjf failures become results through zzgjm and zzgjn; a failure of any other
        // type passes through these two steps untouched.
        zzhan handled = (zzhan) zzhav.zzg(mapped, zzgje.class, zzgjm.zza, zzhbm.zza());
        handled = (zzhan) zzhav.zzg(handled, zzgjf.class, zzgjn.zza, zzhbm.zza());
        zzhan result = (zzhan) zzhav.zzg(handled, zzgjd.class, (zzgsa<zzgjd, zzgjr>) error -> {
            // Retry with an exponentially growing delay while attempts remain
            if (this.zzf && retryAttempt < this.zzg) {
                // The delay is zzh times 2^attempt, so with a 1000 ms base attempts 0, 1 and 2
                // wait 1000, 2000 and 4000 ms, and with zzg = 3 nothing follows attempt 3. The
                // retry's future is not chained in, so this future still resolves to the failure
                // result.
                this.zze.zza(() -> zzh(retryAttempt + 1), this.zzh * (long) Math.pow(2.0, retryAttempt));
            }
            return zzgjr.RESULT_FAILURE_FETCHER_HTTP_RUNTIME_EXCEPTION;
        }, zzhbm.zza());
        // The logger receives the fully mapped future under code 1002.
        this.zzd.zze(1002, result);
        return result;
    }

    public final void zza(long delayMillis) {
        // A positive delay schedules zzb on the scheduler, while zero or a negative value runs it
        // at once on the caller's thread; in both cases the returned future is dropped.
        if (delayMillis > 0) {
            this.zze.zza(this::zzb, delayMillis);
        } else {
            zzb();
        }
    }

    public final ListenableFuture zzb() {
        // Any failure while loading local state is mapped by zzgjh, so the needs-fetch check still
        // runs on the mapped value.
        zzhan loaded = (zzhan) zzhav.zzg(zzhan.zzw(this.zzc.zzb()), Throwable.class, zzgjh.zza, zzhbm.zza());
        zzhan checked = (zzhan) zzhav.zzk(loaded, new zzgjg(this.zza), zzhbm.zza());
        return (zzhan) zzhav.zzj(checked, needsFetch -> {
            // False means the stored program is still usable, so it logs 1003 and resolves without
            // fetching.
            if (!((Boolean) needsFetch)) {
                this.zzd.zzb(1003);
                return zzhav.zza(zzgjr.RESULT_NOOP_LOCAL_PROGRAM_STILL_VALID);
            }
            return zzh(0);
        }, zzhbm.zza());
    }

    public final zzges zzd(zzges response) {
        // Statuses are shifted down by one. zzj() of 2 or 3, the two kinds the store step in zzh
        // handles, is returned. 4 throws zzgjf after logging 1004, 13 throws zzgjd (the only type
        // zzh retries), and all others throw zzgje. Each exception carries the shifted value, e.g.
        // 13 becomes 12.
        switch (response.zzj() - 1) {
            case 1:
            case 2:
                return response;
            case 3:
                this.zzd.zzc(1004, String.valueOf(response.zzj() - 1));
                throw new zzgjf(response.zzj() - 1);
            case 12:
                this.zzd.zzc(1005, String.valueOf(response.zzj() - 1));
                throw new zzgjd(response.zzj() - 1);
            default:
                this.zzd.zzc(1005, String.valueOf(response.zzj() - 1));
                throw new zzgje(response.zzj() - 1);
        }
    }
}
