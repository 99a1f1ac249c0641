/*
 * Provider factory that builds a new zzgoc on each zzb call from a zzgot reporter and a set of
 * collectors.
 */
package com.google.android.gms.internal.ads;

import java.util.Set;

public final class zzgod implements zzilu {
  private final zzimd zza;
  private final zzimd zzb;

  @Override
  public final Object zzb() {
    zzgot reporter = (zzgot) zza.zzb();
    // The second provider is cast to zzimg before zzb is called, so any other provider type here
    // throws ClassCastException.
    Set collectors = (Set) ((zzimg) zzb).zzb();
    return new zzgoc(reporter, collectors);
  }

  private zzgod(
      zzimd reporterProvider,
      zzimd collectorsProvider
  ) {
    this.zza = reporterProvider;
    this.zzb = collectorsProvider;
  }

  public static zzgod zza(
      zzimd reporterProvider,
      zzimd collectorsProvider
  ) {
    return new zzgod(reporterProvider, collectorsProvider);
  }
}
