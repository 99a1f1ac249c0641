/*
 * Singleton mapper that turns an ExecutionException into a failed future. The future fails with
 * the exception's cause when one exists, and otherwise with the exception itself.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutionException;

final class zzegh implements zzhad {
    static final zzegh zza = new zzegh();

    @Override
    public final com.google.common.util.concurrent.ListenableFuture zza(Object obj) {
        ExecutionException executionException = (ExecutionException) obj;
        return zzhav.zzc(executionException.getCause() != null ? executionException.getCause() : executionException);
    }

    private zzegh() {
    }
}
