/*
 * Provider factory that builds a new zzgng on each zzb call. It resolves the store, executor and
 * metrics providers in that order and casts each one to the type the constructor takes.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;

public final class zzgnh implements zzilu {
  private final zzimd zza;
  private final zzimd zzb;
  private final zzimd zzc;

  @Override
  public final Object zzb() {
    zzgkd store = (zzgkd) zza.zzb();
    ExecutorService executor = (ExecutorService) zzb.zzb();
    zzgph metrics = (zzgph) zzc.zzb();
    return new zzgng(store, executor, metrics);
  }

  private zzgnh(
      zzimd storeProvider,
      zzimd executorProvider,
      zzimd metricsProvider
  ) {
    this.zza = storeProvider;
    this.zzb = executorProvider;
    this.zzc = metricsProvider;
  }

  /**
   * The only way to create an instance, because the constructor is private.
   */
  public static zzgnh zza(
      zzimd storeProvider,
      zzimd executorProvider,
      zzimd metricsProvider
  ) {
    return new zzgnh(storeProvider, executorProvider, metricsProvider);
  }
}
