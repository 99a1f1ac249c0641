/*
 * Callback for one attempt's future that holds the zzens lock, records the outcome in that
 * request's zzent, and then starts the follow-up attempts zzent releases.
 */
package com.google.android.gms.internal.ads;

import java.util.Objects;

final class zzenr implements zzhas {
    final zzfjk zza;
    final zzens zzb;

    public zzenr(zzens owner, zzfjk attempt) {
        this.zza = attempt;
        this.zzb = Objects.requireNonNull(owner);
    }

    @Override
    public final void zza(Throwable throwable) {
        zzens waterfall = zzb;
        synchronized (waterfall) {
            zzent state = waterfall.zzc();
            zzfjk failedAttempt = this.zza;
            state.zzc(throwable, failedAttempt);
            zzfjk next = waterfall.zzc().zza();
            // A zzav attempt makes zzent hold back other attempts until some outcome arrives, so
            // after its failure every attempt that is now releasable is started; other failures
            // start at most one.
            if (failedAttempt.zzav) {
                for (; next != null; next = waterfall.zzc().zza()) {
                    waterfall.zzb(next);
                }
            } else if (next != null) {
                waterfall.zzb(next);
            }
        }
    }

    @Override
    public final void zzb(Object result) {
        zzens waterfall = zzb;
        zzeoj response = (zzeoj) result;
        synchronized (waterfall) {
            waterfall.zzc().zzb(response, this.zza);
            zzfjk next = waterfall.zzc().zza();
            // Success starts at most one follow-up.
            if (next != null) {
                waterfall.zzb(next);
            }
        }
    }
}
