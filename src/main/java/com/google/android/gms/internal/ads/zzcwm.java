/*
 * Builds a new zzcwl on every zzb call from five providers kept in constructor order. The first
 * four must be the concrete types they are cast to (zzcmx, zzcvo, zzcxp, zzcnn), or zzb throws
 * ClassCastException. The fifth is read through the generic zzb and its result cast to zzekq.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class zzcwm implements zzilu {

private final zzimd zza;
private final zzimd zzb;
private final zzimd zzc;
private final zzimd zzd;
private final zzimd zze;

    @Override
    public final Object zzb() {
        Context context = ((zzcmx) this.zza).zza();
        zzcjz info = ((zzcvo) this.zzb).zza();

        zzfjk requestInfo = ((zzcxp) this.zzc).zza();
        VersionInfoParcel versionInfo = ((zzcnn) this.zzd).zza();

        zzekq loader = (zzekq) this.zze.zzb();

        return new zzcwl(context, info, requestInfo, versionInfo, loader);
    }

private zzcwm(zzimd contextProvider, zzimd infoProvider, zzimd requestProvider, zzimd versionProvider, zzimd loaderProvider) {
        this.zza = contextProvider;
        this.zzb = infoProvider;
        this.zzc = requestProvider;
        this.zzd = versionProvider;
        this.zze = loaderProvider;
    }

/**
 * Static factory; the argument order must match the field order, because zzb casts each field to a
 * fixed type.
 */
public static zzcwm zza(zzimd contextProvider, zzimd infoProvider, zzimd requestProvider, zzimd versionProvider, zzimd loaderProvider) {
        return new zzcwm(contextProvider, infoProvider, requestProvider, versionProvider, loaderProvider);
    }
}
