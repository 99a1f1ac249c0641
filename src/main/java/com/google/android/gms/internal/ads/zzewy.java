/*
 * Builds a new zzewd on each call from the zzezi returned by the static zzezk.zzc(), a Clock, the
 * zzfnf.zzc() scheduler, a zzdyq store and a Long read from zzbjk.zzf.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.common.util.Clock;

public final class zzewy implements zzilu {
  private final zzimd zza;
  private final zzimd zzb;

  @Override
  public final Object zzb() {
    zzezi source = zzezk.zzc();
    Clock clock = (Clock) zza.zzb();
    zzhbf scheduler = zzfnf.zzc();
    zzdyq store = (zzdyq) zzb.zzb();
    return new zzewd(source, (Long) zzbjk.zzf.zze(), clock, scheduler, store);
  }

  /**
   * Only the second and fourth arguments are kept. The source is not taken from a provider.
   */
  private zzewy(
      zzimd unused,
      zzimd clockProvider,
      zzimd secondUnused,
      zzimd cacheProvider) {
    this.zza = clockProvider;
    this.zzb = cacheProvider;
  }

  public static zzewy zza(
      zzimd unused,
      zzimd clockProvider,
      zzimd secondUnused,
      zzimd cacheProvider) {
    return new zzewy(unused, clockProvider, secondUnused, cacheProvider);
  }
}
