/*
 * Last callback in zzcxn.zze's chain. For either outcome the owner's zzf is called before the
 * delegate is told. A success value is cast to zzcwy first, so a bad cast throws before zzf runs.
 */
package com.google.android.gms.internal.ads;

import java.util.Objects;

final class zzcxi implements zzhas {

final zzhas zza;
final zzcxn zzb;

public zzcxi(zzcxn owner, zzhas delegate) {
        this.zza = delegate;
        Objects.requireNonNull(owner);
        this.zzb = owner;
    }

    @Override
    public final void zza(Throwable error) {
        this.zzb.zzf();
        this.zza.zza(error);
    }

    @Override
    public final void zzb(Object value) {
        zzcxn chain = this.zzb;
        zzcwy presenter = (zzcwy) value;

        chain.zzf();
        this.zza.zzb(presenter);
    }
}
