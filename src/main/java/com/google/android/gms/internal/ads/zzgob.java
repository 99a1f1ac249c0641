package com.google.android.gms.internal.ads;

/**
 * Provider factory that builds a new zzgoa from the resolved zzgbo and metrics. Like zzgnz, it
 * takes the long argument from config.zzk().zzb() when zzb is called.
 */
public final class zzgob implements zzilu {
  private final zzimd zza;
  private final zzimd zzb;
  private final zzimd zzc;

  @Override
  public final Object zzb() {
    zzgbo timeSource = (zzgbo) zza.zzb();
    zzgph metrics = (zzgph) zzb.zzb();
    zzgcf config = (zzgcf) zzc.zzb();
    return new zzgoa(timeSource, metrics, config.zzk().zzb());
  }

  private zzgob(
      zzimd timeSourceProvider,
      zzimd metricsProvider,
      zzimd configProvider
  ) {
    this.zza = timeSourceProvider;
    this.zzb = metricsProvider;
    this.zzc = configProvider;
  }

  /**
   * The only way to create an instance, because the constructor is private.
   */
  public static zzgob zza(
      zzimd timeSourceProvider,
      zzimd metricsProvider,
      zzimd configProvider
  ) {
    return new zzgob(timeSourceProvider, metricsProvider, configProvider);
  }
}
