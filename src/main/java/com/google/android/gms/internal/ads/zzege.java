/*
 * Singleton async function that ignores its input and returns an already-completed future with a
 * null value.
 */
package com.google.android.gms.internal.ads;

final class zzege implements zzhad {
    static final zzege zza = new zzege();

    @Override
    public final com.google.common.util.concurrent.ListenableFuture zza(Object obj) {
        return zzhav.zza(null);
    }

    private zzege() {
    }
}
