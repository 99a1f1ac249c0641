/*
 * Running this submits a task through zzcew.zzf.execute, and that task hands the wrapped runnable
 * to the owner's zzy method.
 */
package com.google.android.gms.internal.ads;

final class zzcpt implements Runnable {
    private final zzcpw zza;
    private final Runnable zzb;

    public zzcpt(zzcpw owner, Runnable runnable) {
        this.zza = owner;
        this.zzb = runnable;
    }

    @Override
    public final void run() {
        zzcew.zzf.execute(() -> zza.zzy(zzb));
    }
}
