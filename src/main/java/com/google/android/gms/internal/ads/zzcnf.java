package com.google.android.gms.internal.ads;

import java.util.Collections;
import java.util.Set;

public final class zzcnf implements zzilu {

    private final zzimd zza;

    /**
     * secondaryProvider is accepted but never stored.
     */
    private zzcnf(
            zzimd deviceProvider,
            zzimd secondaryProvider
    ) {
        this.zza = deviceProvider;
    }

    @Override
    public final Object zzb() {
        // The device is resolved even when the flag is off and the set returned is empty.
        zzebd device = (zzebd) this.zza.zzb();
        zzhbf scheduler = zzfnf.zzc();

        com.google.android.gms.ads.internal.client.zzba config =
                com.google.android.gms.ads.internal.client.zzba.e;
        // With zzco on, the result is a one-element set holding a new zzdjv. With it off, the
        // result is an empty set. Both sets are immutable, so callers cannot add to them.
        boolean singleton = (boolean) config.c.zzd(zzbhv.zzco);

        Set listeners;
        if (singleton) {
            listeners = Collections.singleton(new zzdjv(device, scheduler));
        } else {
            listeners = Collections.emptySet();
        }

        zzimc.zzb(listeners);
        return (Set) listeners;
    }

    public static zzcnf zza(zzimd deviceProvider, zzimd secondaryProvider) {
        return new zzcnf(deviceProvider, secondaryProvider);
    }
}
