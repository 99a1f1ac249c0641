/*
 * Future callback that calls zzm on a successful result, which must be a zzcwy, and ignores
 * failures. The zzcxg argument is only checked for null.
 */
package com.google.android.gms.internal.ads;

import java.util.Objects;

final class zzcxd implements zzhas {

public zzcxd(zzcxg batch) {
        Objects.requireNonNull(batch);
    }

    @Override
    public final void zza(Throwable error) {
    }

    @Override
    public final void zzb(Object batch) {
        ((zzcwy) batch).zzm();
    }
}
