/*
 * Assembles a zzenj whenever zzb is called. Seven of its nine constructor arguments come from the
 * stored providers, and the other two come from zzfnf.zzc and zzcpo.zzc. Instances come only from
 * the static zza, because the constructor is private.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class zzenk implements zzilu {
    private final zzimd zza;
    private final zzimd zzb;
    private final zzimd zzc;
    private final zzimd zzd;
    private final zzimd zze;
    private final zzimd zzf;
    private final zzimd zzg;

    // The executor and ad format come from shared instances, so their providers are not kept.
    private zzenk(zzimd requestInfoProvider, zzimd executorProvider, zzimd sourceProvider, zzimd signalsProvider, zzimd uiProvider, zzimd dynamicProvider, zzimd versionProvider, zzimd contextProvider, zzimd adFormatProvider) {
        this.zza = requestInfoProvider;
        this.zzb = sourceProvider;
        this.zzc = signalsProvider;
        this.zzd = uiProvider;
        this.zze = dynamicProvider;
        this.zzf = versionProvider;
        this.zzg = contextProvider;
    }

    @Override
    public final Object zzb() {
        zzdnh request = (zzdnh)this.zza.zzb();
        zzhbf executor = zzfnf.zzc();
        // The source and version providers are not read through zzimd.zzb but cast to zzdrt and
        // zzcnn, so passing any other provider type for them fails with a ClassCastException.
        zzdrs tokenSource = ((zzdrt)this.zzb).zzb();
        zzflc signalBundle = (zzflc)this.zzc.zzb();
        zzdui viewReport = (zzdui)this.zzd.zzb();
        zzdyl streamingController = (zzdyl)this.zze.zzb();
        VersionInfoParcel version = ((zzcnn)this.zzf).zza();
        Context androidContext = (Context)this.zzg.zzb();
        zzcco adFormat = zzcpo.zzc();
        return new zzenj(request, executor, tokenSource, signalBundle, viewReport, streamingController, version, androidContext, adFormat);
    }

    /**
     * The nine arguments must follow the constructor's order, since all share one type and a swap
     * would not be caught at compile time.
     */
    public static zzenk zza(zzimd requestInfoProvider, zzimd executorProvider, zzimd sourceProvider, zzimd signalsProvider, zzimd uiProvider, zzimd dynamicProvider, zzimd versionProvider, zzimd contextProvider, zzimd adFormatProvider) {
        return new zzenk(requestInfoProvider, executorProvider, sourceProvider, signalsProvider, uiProvider, dynamicProvider, versionProvider, contextProvider, adFormatProvider);
    }
}
