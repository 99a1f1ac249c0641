/*
 * Provider factory that builds a new zzgnm on each zzb call from five zzimd providers. The
 * providers are passed in the same order as zzgnm's constructor parameters.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;

public final class zzgnn implements zzilu {
  private final zzimd zza;
  private final zzimd zzb;
  private final zzimd zzc;
  private final zzimd zzd;
  private final zzimd zze;

  @Override
  public final Object zzb() {
    zzgdt primaryStore = (zzgdt) zza.zzb();
    zzgdt secondaryStore = (zzgdt) zzb.zzb();
    // This provider is not resolved with zzb here. It is passed through zzilt.zzc, and zzgnm calls
    // zzb on the result only when its zzc method runs, so that store is obtained later than the
    // others.
    zzilo clock = zzilt.zzc(zzc);
    ExecutorService executor = (ExecutorService) zzd.zzb();
    zzgph metrics = (zzgph) zze.zzb();
    return new zzgnm(primaryStore, secondaryStore, clock, executor, metrics);
  }

  private zzgnn(
      zzimd primaryStoreProvider,
      zzimd secondaryStoreProvider,
      zzimd clockProvider,
      zzimd executorProvider,
      zzimd metricsProvider
  ) {
    this.zza = primaryStoreProvider;
    this.zzb = secondaryStoreProvider;
    this.zzc = clockProvider;
    this.zzd = executorProvider;
    this.zze = metricsProvider;
  }

  /**
   * The only way to create an instance, because the constructor is private. The five providers
   * must be given in this order.
   */
  public static zzgnn zza(
      zzimd primaryStoreProvider,
      zzimd secondaryStoreProvider,
      zzimd clockProvider,
      zzimd executorProvider,
      zzimd metricsProvider
  ) {
    return new zzgnn(
        primaryStoreProvider,
        secondaryStoreProvider,
        clockProvider,
        executorProvider,
        metricsProvider
    );
  }
}
