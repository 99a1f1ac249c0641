/*
 * Builds a new zzewd on each call from a zzetf source, a Clock, the zzfnf.zzc() scheduler and a
 * zzdyq store. The third constructor argument is not kept.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.common.util.Clock;

public final class zzewp implements zzilu {
  private final zzimd zza;
  private final zzimd zzb;
  private final zzimd zzc;

  @Override
  public final Object zzb() {
    zzetf source = ((zzeth) zza).zzb();
    Clock clock = (Clock) zzb.zzb();
    zzhbf scheduler = zzfnf.zzc();
    zzdyq store = (zzdyq) zzc.zzb();
    // The second argument is the fixed constant 2147483647 (Integer.MAX_VALUE), not a value read
    // from zzbjk.
    return new zzewd(source, 2147483647L, clock, scheduler, store);
  }

  private zzewp(
      zzimd sourceProvider,
      zzimd clockProvider,
      zzimd unused,
      zzimd cacheProvider) {
    this.zza = sourceProvider;
    this.zzb = clockProvider;
    this.zzc = cacheProvider;
  }

  public static zzewp zza(
      zzimd sourceProvider,
      zzimd clockProvider,
      zzimd unused,
      zzimd cacheProvider) {
    return new zzewp(sourceProvider, clockProvider, unused, cacheProvider);
  }
}
