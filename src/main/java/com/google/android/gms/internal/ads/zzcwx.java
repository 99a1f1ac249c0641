/*
 * Immutable bundle of eleven objects that zzcwy's constructor copies into its own fields. Getters
 * zza through zzk return them in the same order as the constructor parameters, so each getter
 * letter matches one parameter position. No argument is checked, so nulls pass through unchanged.
 */
package com.google.android.gms.internal.ads;

public final class zzcwx {

private final zzfjv zza;
private final zzfjk zzb;
private final zzdcv zzc;
private final zzddi zzd;
private final zzfgy zze;
private final zzdbp zzf;
private final zzdgn zzg;
private final zzddm zzh;
private final zzdjs zzi;
private final zzdas zzj;
private final zzdzt zzk;

    /**
     * The last argument may be null; zzcwy.zzt checks for that before using it.
     */
    public zzcwx(zzfjv config, zzfjk request, zzdcv signals, zzddi interstitial, zzfgy timer, zzdbp banner, zzdgn video, zzddm nativeAd, zzdjs loader, zzdas tracker, zzdzt events) {
        this.zza = config;
        this.zzb = request;
        this.zzc = signals;
        this.zzd = interstitial;
        this.zze = timer;
        this.zzf = banner;
        this.zzg = video;
        this.zzh = nativeAd;
        this.zzi = loader;
        this.zzj = tracker;
        this.zzk = events;
    }

public final zzfjv zza() {
        return this.zza;
    }

public final zzfjk zzb() {
        return this.zzb;
    }

public final zzdcv zzc() {
        return this.zzc;
    }

public final zzddi zzd() {
        return this.zzd;
    }

public final zzfgy zze() {
        return this.zze;
    }

public final zzdbp zzf() {
        return this.zzf;
    }

public final zzdgn zzg() {
        return this.zzg;
    }

public final zzddm zzh() {
        return this.zzh;
    }

public final zzdjs zzi() {
        return this.zzi;
    }

public final zzdas zzj() {
        return this.zzj;
    }

public final zzdzt zzk() {
        return this.zzk;
    }
}
