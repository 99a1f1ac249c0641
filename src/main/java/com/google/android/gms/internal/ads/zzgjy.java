/*
 * Provider that builds a zzgkd from four things: a Context, that Context's SharedPreferences file
 * "pcvmspf2", the second provider wrapped by zzilt.zzc, and a zzgph error reporter.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzgjy implements zzilu {

    private final zzimd zza;

    private final zzimd zzb;

    private final zzimd zzc;

    @Override
    public final Object zzb() {
        Context context = (Context) this.zza.zzb();
        // Unlike the other two providers, this one is not called here; it is handed over wrapped
        // instead.
        zzilo lazyProvider = zzilt.zzc(this.zzb);
        zzgph errorReporter = (zzgph) this.zzc.zzb();
        // Mode 0 is Context.MODE_PRIVATE.
        return new zzgkd(context, context.getSharedPreferences("pcvmspf2", 0), lazyProvider, errorReporter);
    }

    private zzgjy(zzimd provider, zzimd provider2, zzimd provider3) {
        this.zza = provider;
        this.zzb = provider2;
        this.zzc = provider3;
    }

    public static zzgjy zza(zzimd provider, zzimd provider2, zzimd provider3) {
        return new zzgjy(provider, provider2, provider3);
    }
}
