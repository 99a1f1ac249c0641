/*
 * Builds a new zzfjj from a Clock and a zzdyq store, each resolved from its provider on every
 * call. No scheduler, source or flag value is involved.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.common.util.Clock;

public final class zzewz implements zzilu {
  private final zzimd zza;
  private final zzimd zzb;

  @Override
  public final Object zzb() {
    Clock clock = (Clock) zza.zzb();
    zzdyq store = (zzdyq) zzb.zzb();
    return new zzfjj(clock, store);
  }

  private zzewz(zzimd clockProvider, zzimd cacheProvider) {
    this.zza = clockProvider;
    this.zzb = cacheProvider;
  }

  public static zzewz zza(zzimd clockProvider, zzimd cacheProvider) {
    return new zzewz(clockProvider, cacheProvider);
  }
}
