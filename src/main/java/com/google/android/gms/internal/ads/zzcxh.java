/*
 * Callback used by zzcxn.zza. On failure it reports the error to the delegate and then calls the
 * owner's zzf. On success it passes the zzcxg's future list and the delegate to zzcxn.zze.
 */
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.Objects;

final class zzcxh implements zzhas {

final zzhas zza;
final zzcxn zzb;

public zzcxh(zzcxn owner, zzhas delegate) {
        this.zza = delegate;
        Objects.requireNonNull(owner);
        this.zzb = owner;
    }

    @Override
    public final void zza(Throwable throwable) {
        this.zza.zza(throwable);
        this.zzb.zzf();
    }

    @Override
    public final void zzb(Object input) {
        List futures = ((zzcxg) input).zza;
        zzhas callback = this.zza;
        this.zzb.zze(futures, callback);
    }
}
