/*
 * Provider factory that passes three things to zzgec.zzb: the provided file, an empty byte array
 * as the default, and a zzgno built on the metrics. The zzgno failure path also yields an empty
 * byte array, after reporting 20310.
 */
package com.google.android.gms.internal.ads;

import java.io.File;

public final class zzgnu implements zzilu {
  private final zzimd zza;
  private final zzimd zzb;
  private final zzimd zzc;

  @Override
  public final Object zzb() {
    File file = (File) zza.zzb();
    zzgec readerFactory = (zzgec) zzb.zzb();
    zzgph metrics = (zzgph) zzc.zzb();
    return readerFactory.zzb(file, new byte[0], new zzgno(metrics));
  }

  private zzgnu(
      zzimd fileProvider,
      zzimd readerFactory,
      zzimd metrics
  ) {
    this.zza = fileProvider;
    this.zzb = readerFactory;
    this.zzc = metrics;
  }

  /**
   * The only way to create an instance, because the constructor is private.
   */
  public static zzgnu zza(
      zzimd fileProvider,
      zzimd readerFactory,
      zzimd metrics
  ) {
    return new zzgnu(fileProvider, readerFactory, metrics);
  }
}
