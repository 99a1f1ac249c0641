/*
 * Provider factory that builds a new zzgny on each zzb call. The clock provider is passed through
 * zzilt.zzc, and the metrics and zzgbo providers are resolved directly.
 */
package com.google.android.gms.internal.ads;

public final class zzgnz implements zzilu {
  private final zzimd zza;
  private final zzimd zzb;
  private final zzimd zzc;
  private final zzimd zzd;

  @Override
  public final Object zzb() {
    zzimj metricsProvider = this.zzb;
    zzilo clock = zzilt.zzc(zza);
    zzgph metrics = (zzgph) metricsProvider.zzb();
    zzgbo timeSource = (zzgbo) zzc.zzb();
    zzgcf config = (zzgcf) zzd.zzb();
    // The threshold comes from config.zzk().zzb() at the moment this runs. Each zzgny keeps the
    // value read when it was built, so a later change to the config does not reach an existing
    // instance.
    return new zzgny(clock, metrics, timeSource, config.zzk().zzb());
  }

  private zzgnz(
      zzimd clockProvider,
      zzimd metricsProvider,
      zzimd timeSourceProvider,
      zzimd configProvider
  ) {
    this.zza = clockProvider;
    this.zzb = metricsProvider;
    this.zzc = timeSourceProvider;
    this.zzd = configProvider;
  }

  public static zzgnz zza(
      zzimd clockProvider,
      zzimd metricsProvider,
      zzimd timeSourceProvider,
      zzimd configProvider
  ) {
    return new zzgnz(
        clockProvider,
        metricsProvider,
        timeSourceProvider,
        configProvider
    );
  }
}
