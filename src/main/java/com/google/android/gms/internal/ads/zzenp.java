/*
 * Provider that, each time zzb is called, builds a zzeno from a Context and a zzdnh request read
 * through their providers, plus a VersionInfoParcel.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class zzenp implements zzilu {
    private final zzimd zza;
    private final zzimd zzb;
    private final zzimd zzc;

    private zzenp(zzimd contextProvider, zzimd requestProvider, zzimd versionProvider) {
        this.zza = contextProvider;
        this.zzb = requestProvider;
        this.zzc = versionProvider;
    }

    @Override
    public final Object zzb() {
        Context context = (Context)this.zza.zzb();
        zzdnh request = (zzdnh)this.zzb.zzb();
        // The version provider is cast to zzcnn and read through zza instead of zzb, so it must be
        // a zzcnn.
        VersionInfoParcel version = ((zzcnn)this.zzc).zza();
        return new zzeno(context, request, version);
    }

    public static zzenp zza(zzimd contextProvider, zzimd requestProvider, zzimd versionProvider) {
        return new zzenp(contextProvider, requestProvider, versionProvider);
    }
}
