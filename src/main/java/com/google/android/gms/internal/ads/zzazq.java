/*
 * Runs one zzn refresh on a worker thread, using the manager's lock and running flag so
 * overlapping runs return at once.
 */
package com.google.android.gms.internal.ads;

import java.util.Objects;

final class zzazq implements Runnable {
    final zzazr zza;

    public zzazq(zzazr manager) {
        Objects.requireNonNull(manager);
        this.zza = manager;
    }

    @Override
    public final void run() {
        zzazr manager = this.zza;
        // zzm checks the flag before scheduling, but several runnables can still be queued; this
        // re-check under the same lock lets only one proceed.
        synchronized (manager.zzp()) {
            if (manager.zzq()) {
                return;
            }
            manager.zzr(true);
        }
        try {
            // Runs outside the lock so the network fetch doesn't block zzm callers.
            manager.zzn();
        } catch (Exception exception) {
            // Failures are logged with code 2023 and no latency (-1) instead of escaping to the
            // executor.
            this.zza.zzo().zzc(2023, -1L, exception);
        }
        manager = this.zza;
        synchronized (manager.zzp()) {
            manager.zzr(false);
        }
    }
}
