/*
 * Provider for a zzbcy client that zzfxe.zzb builds from a Context and a zzfwh event logger. The
 * client is passed through zzimc.zzb before it is returned.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzgjx implements zzilu {

    private final zzimd zza;

    private final zzimd zzb;

    @Override
    public final Object zzb() {
        zzbcy client = zzfxe.zzb((Context) this.zza.zzb(), (zzfwh) this.zzb.zzb());
        zzimc.zzb(client);
        return client;
    }

    private zzgjx(zzimd provider, zzimd provider2) {
        this.zza = provider;
        this.zzb = provider2;
    }

    public static zzgjx zza(zzimd provider, zzimd provider2) {
        return new zzgjx(provider, provider2);
    }
}
