/*
 * Holds a list of futures. On zzm it attaches a zzcxd to each one, so every future that succeeds
 * has zzm called on its zzcwy. The static zza and zzb wrap a source in a zzeky that maps the
 * source's result to a zzcxg through one of the two constructors.
 */
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;

public final class zzcxg implements zzeoj {

public final List zza;

    @Override
    public final void zzm() {
        for (ListenableFuture presenter : (List<ListenableFuture>) this.zza) {
            zzhas callback = new zzcxd(this);

            zzhav.zzr(presenter, callback, zzhbm.zza());
        }
    }

public zzcxg(List futures) {
        this.zza = futures;
    }

public zzcxg(zzcwy presenter) {
        // The resulting one-element list cannot be modified afterwards.
        this.zza = Collections.singletonList(zzhav.zza(presenter));
    }

public static zzekx zza(zzend source) {
        zzgsa<List, zzcxg> mapper = zzcxg::new;
        return new zzeky(source, mapper);
    }

public static zzekx zzb(zzekx loader) {

        zzgsa<zzcwy, zzcxg> mapper = zzcxg::new;
        return new zzeky(loader, mapper);
    }
}
