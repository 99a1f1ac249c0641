/*
 * Builds a zzehk from the zzehq of the first future and from the zzb JSON and zza response of the
 * zzehi in the second future. Each get() blocks until its future is done and wraps a failure in
 * ExecutionException.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

final class zzeha implements Callable {
    private final com.google.common.util.concurrent.ListenableFuture zza;
    private final com.google.common.util.concurrent.ListenableFuture zzb;

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        return new zzehk((zzehq) this.zza.get(), ((zzehi) this.zzb.get()).zzb, ((zzehi) this.zzb.get()).zza);
    }

    public zzeha(com.google.common.util.concurrent.ListenableFuture configFuture, com.google.common.util.concurrent.ListenableFuture resultFuture) {
        this.zza = configFuture;
        this.zzb = resultFuture;
    }
}
