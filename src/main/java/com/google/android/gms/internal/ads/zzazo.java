/*
 * Turns a start timestamp into elapsed milliseconds and passes it, with a code and optional
 * detail, to the wrapped zzfwh logger.
 */
package com.google.android.gms.internal.ads;

final class zzazo implements zzfxf {
    final zzfwh zza;

    public zzazo(zzfwh logger) {
        this.zza = logger;
    }

    @Override
    public final void zza(int code, long startTime) {
        // Elapsed time, not an absolute time, despite the variable name.
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        zzfwh logger = this.zza;
        logger.zzb(code, currentTimeMillis);
    }

    @Override
    public final void zzb(int code, long startTime, String detail) {
        long currentTimeMillis = System.currentTimeMillis() - startTime;
        zzfwh logger = this.zza;
        logger.zzf(code, currentTimeMillis, detail);
    }
}
