/*
 * Runnable that reports a zzedi built with 3 to the callback as a failure.
 */
package com.google.android.gms.internal.ads;

final class zzcxm implements Runnable {

private final zzhas zza;

    @Override
    public final void run() {
        zzedi error = new zzedi(3);

        this.zza.zza(error);
    }

public zzcxm(zzhas callback) {
        this.zza = callback;
    }
}
