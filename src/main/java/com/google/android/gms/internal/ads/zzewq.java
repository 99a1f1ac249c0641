/*
 * Builds a new zzewd on each call from a zzeuw source, a Clock, the zzfnf.zzc() scheduler, a zzdyq
 * store and a Long read from zzbjk.zza. The third constructor argument is not kept.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.common.util.Clock;

public final class zzewq implements zzilu {
  private final zzimd zza;
  private final zzimd zzb;
  private final zzimd zzc;

  @Override
  public final Object zzb() {
    // The provider field itself is cast to zzeuy, so only that concrete type works here.
    zzeuw source = ((zzeuy) zza).zzb();
    Clock clock = (Clock) zzb.zzb();
    zzhbf scheduler = zzfnf.zzc();
    zzdyq store = (zzdyq) zzc.zzb();
    return new zzewd(source, (Long) zzbjk.zza.zze(), clock, scheduler, store);
  }

  private zzewq(
      zzimd sourceProvider,
      zzimd clockProvider,
      zzimd unused,
      zzimd cacheProvider) {
    this.zza = sourceProvider;
    this.zzb = clockProvider;
    this.zzc = cacheProvider;
  }

  public static zzewq zza(
      zzimd sourceProvider,
      zzimd clockProvider,
      zzimd unused,
      zzimd cacheProvider) {
    return new zzewq(sourceProvider, clockProvider, unused, cacheProvider);
  }
}
