/*
 * Provider that wraps the map from its source, which must be a zzily because it is cast, in a new
 * zzcxa on every call.
 */
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class zzcxc implements zzilu {

private final zzimd zza;

    @Override
    public final Object zzb() {
        Map adapters = (Map) ((zzily) this.zza).zzb();
        return new zzcxa(adapters);
    }

private zzcxc(zzimd mapProvider) {
        this.zza = mapProvider;
    }

public static zzcxc zza(zzimd mapProvider) {
        return new zzcxc(mapProvider);
    }
}
