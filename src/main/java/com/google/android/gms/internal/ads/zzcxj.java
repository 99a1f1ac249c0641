/*
 * Error step in zzcxn.zze: it reports the failure to the delegate and returns zzhav.zza(null). The
 * next step then gets null and skips reporting, so later futures still run.
 */
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

final class zzcxj implements zzhad {

private final zzhas zza;

    @Override
    public final ListenableFuture zza(Object value) {

        Throwable error = (Throwable) value;
        this.zza.zza(error);
        return zzhav.zza(null);
    }

public zzcxj(zzhas delegate) {
        this.zza = delegate;
    }
}
