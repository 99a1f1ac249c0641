/*
 * Provider that builds a new zzgke on each zzb call from a File, a zzfwc verifier and a zzgph
 * error reporter. All three are taken from their providers at that call.
 */
package com.google.android.gms.internal.ads;

import java.io.File;

public final class zzgjz implements zzilu {

    private final zzimd zza;

    private final zzimd zzb;

    private final zzimd zzc;

    @Override
    public final Object zzb() {
        return new zzgke((File) this.zza.zzb(), (zzfwc) this.zzb.zzb(), (zzgph) this.zzc.zzb());
    }

    private zzgjz(zzimd provider, zzimd provider2, zzimd provider3) {
        this.zza = provider;
        this.zzb = provider2;
        this.zzc = provider3;
    }

    public static zzgjz zza(zzimd provider, zzimd provider2, zzimd provider3) {
        return new zzgjz(provider, provider2, provider3);
    }
}
