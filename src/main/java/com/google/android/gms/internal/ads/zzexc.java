/*
 * Builds a new zzewd on each call from a zzfce source, a Clock, the zzfnf.zzc() scheduler, a zzdyq
 * store and a Long read from zzbjk.zzh. The third constructor argument is not kept.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.common.util.Clock;

public final class zzexc implements zzilu {
  private final zzimd zza;
  private final zzimd zzb;
  private final zzimd zzc;

  @Override
  public final Object zzb() {
    // The provider field itself is cast to zzfcf, so only that concrete type works here.
    zzfce source = ((zzfcf) zza).zzb();
    Clock clock = (Clock) zzb.zzb();
    zzhbf scheduler = zzfnf.zzc();
    zzdyq store = (zzdyq) zzc.zzb();
    return new zzewd(source, (Long) zzbjk.zzh.zze(), clock, scheduler, store);
  }

  private zzexc(
      zzimd sourceProvider,
      zzimd clockProvider,
      zzimd unused,
      zzimd cacheProvider) {
    this.zza = sourceProvider;
    this.zzb = clockProvider;
    this.zzc = cacheProvider;
  }

  public static zzexc zza(
      zzimd sourceProvider,
      zzimd clockProvider,
      zzimd unused,
      zzimd cacheProvider) {
    return new zzexc(sourceProvider, clockProvider, unused, cacheProvider);
  }
}
