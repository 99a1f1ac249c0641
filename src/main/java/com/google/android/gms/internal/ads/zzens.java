/*
 * zza starts the request once: it creates the zzent tracker, reports the attempt list to the zzeoi
 * sink and starts each attempt the tracker releases. Every start goes through zze, which picks a
 * component, applies the attempt's timeout, reports the future and attaches a zzenr callback. That
 * callback later calls zzc and zzb under this object's lock. zzi and zzh are set only by a zza
 * call with a non-empty attempt list.
 */
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the attempts of a single request, each with its own timeout, and
 * settles one shared future with the chosen response or an error.
 */
public final class zzens {

    private final Executor zza;
    private final ScheduledExecutorService zzb;
    private final zzcxb zzc;
    private final zzeoi zzd;

    private zzfjv zzi;
    private final zzhbo zzf = zzhbo.zze();
    /**
     * The first zza call flips this; later calls return zzf without restarting anything.
     */
    private final AtomicBoolean zzg = new AtomicBoolean();
    private final zzfrb zze;
    private zzent zzh;

    public zzens(
            Executor executor,
            ScheduledExecutorService scheduler,
            zzcxb adRegistry,
            zzeoi eventSink,
            zzfrb timeSource) {
        this.zza = executor;
        this.zzb = scheduler;
        this.zzc = adRegistry;
        this.zzd = eventSink;
        this.zze = timeSource;
    }

    private final synchronized ListenableFuture zzd(zzfjk attempt) {
        List adapterNames = attempt.zza;
        // The first adapter name whose component exists and accepts the request and attempt is
        // used; the rest are not tried.
        for (int i = 0; i < adapterNames.size(); i++) {
            zzekx component =
                    zzc.zza(attempt.zzb, (String) adapterNames.get(i));

            if (component == null || !component.zza(this.zzi, attempt)) {
                continue;
            }

            ListenableFuture adFuture = component.zzb(this.zzi, attempt);

            // The value is read as milliseconds, so a zzR of 5000 gives a five-second limit.
            int timeoutMs = attempt.zzR;

            ScheduledExecutorService scheduler = this.zzb;
            return zzhav.zzi(
                    adFuture, timeoutMs, TimeUnit.MILLISECONDS, scheduler
            );
        }

        // Reached when no name yields a usable component, including when the name list is empty.
        int errorType = 3;
        return zzhav.zzc(new zzedi(errorType));
    }

    private final void zze(zzfjk attempt) {
        ListenableFuture future = zzd(attempt);
        zzfrb timeSource = this.zze;
        zzd.zze(this.zzi, attempt, future, timeSource);
        zzhav.zzr(
                future,
                new zzenr(this, attempt),
                zza
        );
    }

    public final synchronized ListenableFuture zza(zzfjv request) {
        if (this.zzg.getAndSet(true)) {
            return this.zzf;
        }

        List attempts = request.zzb.zza;
        // With no attempts, an error zzeom of code 3 is set on zzf, and zzh stays null.
        if (attempts.isEmpty()) {
            this.zzf.zzb(new zzeom(3, zzeop.zzb(request)));

            return this.zzf;
        }

        this.zzi = request;

        zzeoi eventSink = this.zzd;
        zzhbo result = this.zzf;
        this.zzh = new zzent(request, eventSink, result);

        eventSink.zzc(attempts);

        zzfjk first =
                this.zzh.zza();

        // With a zzr of 2 and three attempts that have distinct ids and no zzav set, the first two
        // start here and the third waits for a callback.
        while (first != null) {

            zze(first);

            first = this.zzh.zza();
        }

        return this.zzf;
    }

    public final void zzb(zzfjk attempt) {
        zze(attempt);
    }

    public final zzent zzc() {
        return zzh;
    }
}
