/*
 * One-time setup for zzazt. It reads flag zzdu, tries to create the shared zzfyd logger when it is
 * on, records the result in zzb, then opens the shared gate.
 */
package com.google.android.gms.internal.ads;

import java.util.Objects;

final class zzazs implements Runnable {
    final zzazt zza;

    public zzazs(zzazt errorLogger) {
        Objects.requireNonNull(errorLogger);
        this.zza = errorLogger;
    }

    @Override
    public final void run() {
        Boolean valueOf;
        zzazt errorLogger = this.zza;
        // Fast path: setup already done; the check repeats under the lock below.
        if (errorLogger.zzb != null) {
            return;
        }
        synchronized (zzazt.zzc()) {
            zzazt errorLogger2 = this.zza;
            if (errorLogger2.zzb == null) {
                try {
                    valueOf = (Boolean) zzbhv.zzdu.zze();
                } catch (IllegalStateException unused) {
                    // A flag that can't be read counts as off.
                    valueOf = Boolean.valueOf(false);
                }
                boolean booleanValue = false;
                if (valueOf.booleanValue()) {
                    try {
                        zzazt.zza = zzfyd.zzb(this.zza.zzb().zza, "ADSHIELD", null);
                        // Stays false if creating the logger throws anything, so logging stays
                        // disabled.
                        booleanValue = true;
                    } catch (Throwable th) {
                    }
                }
                this.zza.zzb = Boolean.valueOf(booleanValue);
                // Opened even when logging is disabled, so callers blocked in zzazt.zza are
                // released.
                zzazt.zzc().open();
            }
        }
    }
}
