/*
 * Factory that builds a new zzfhn on each zzb call from injected providers, plus a freshly made
 * zzfkc. Instances come only from the static zza, since the constructor is private.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.Executor;

public final class zzfho
    implements zzilu
{

    private zzfho(zzimd provider, zzimd provider1, zzimd provider2, zzimd provider3, zzimd provider4, zzimd provider5)
    {
        zza = provider;
        zzb = provider1;
        zzc = provider2;
        zzd = provider3;
        zze = provider4;
    }

    public static zzfho zza(zzimd provider, zzimd provider1, zzimd provider2, zzimd provider3, zzimd provider4, zzimd provider5)
    {
        return new zzfho(provider, provider1, provider2, provider3, provider4, provider5);
    }

    @Override
    public final Object zzb()
    {
        // Each provider is resolved once per call and cast to the type zzfhn's constructor
        // expects; a provider that returns another type makes the cast throw ClassCastException.
        Context context = (Context)zza.zzb();
        Executor executor = (Executor)zzb.zzb();
        zzcmo adscomponent = (zzcmo)zzc.zzb();
        zzesh taskqueue = (zzesh)zzd.zzb();
        zzfio storage = (zzfio)zze.zzb();
        // The zzfkc is created here rather than injected, so each zzfhn gets its own.
        return new zzfhn(context, executor, adscomponent, taskqueue, storage, new zzfkc());
    }

    private final zzimd zzc;
    private final zzimd zza;
    private final zzimd zzb;
    private final zzimd zze;
    private final zzimd zzd;
}
