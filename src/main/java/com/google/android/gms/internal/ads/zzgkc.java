/*
 * Provider that assembles a new zzfya on each zzb call. It uses a Context, a zzfyb signal source,
 * a zzfwh event logger and a zzfwc verifier, plus a value read from the zzgcf key parser. All five
 * come from providers in the order they are passed to the factory.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzgkc implements zzilu {

    private final zzimd zza;

    private final zzimd zzb;

    private final zzimd zzc;

    private final zzimd zzd;

    private final zzimd zze;

    @Override
    public final Object zzb() {
        Context context = (Context) this.zza.zzb();
        zzfyb signalSource = (zzfyb) this.zzb.zzb();
        zzfwh eventLogger = (zzfwh) this.zzc.zzb();
        zzfwc verifier = (zzfwc) this.zzd.zzb();
        // Only the result of keyParser.zzt() is passed on, not the parser itself, and it is read
        // once per zzb call.
        zzgcf keyParser = (zzgcf) this.zze.zzb();
        return new zzfya(context, signalSource, eventLogger, verifier, keyParser.zzt());
    }

    private zzgkc(zzimd provider, zzimd provider2, zzimd provider3, zzimd provider4, zzimd provider5) {
        this.zza = provider;
        this.zzb = provider2;
        this.zzc = provider3;
        this.zzd = provider4;
        this.zze = provider5;
    }

    public static zzgkc zza(zzimd provider, zzimd provider2, zzimd provider3, zzimd provider4, zzimd provider5) {
        return new zzgkc(provider, provider2, provider3, provider4, provider5);
    }
}
