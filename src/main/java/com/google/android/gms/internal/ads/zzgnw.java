/*
 * Same construction as zzgnu, but failures go through zzgnp, which reports 20309 before yielding
 * an empty byte array.
 */
package com.google.android.gms.internal.ads;

import java.io.File;

public final class zzgnw implements zzilu {
  private final zzimd zza;
  private final zzimd zzb;
  private final zzimd zzc;

  @Override
  public final Object zzb() {
    File file = (File) zza.zzb();
    zzgec readerFactory = (zzgec) zzb.zzb();
    zzgph metrics = (zzgph) zzc.zzb();
    return readerFactory.zzb(file, new byte[0], new zzgnp(metrics));
  }

  private zzgnw(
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
  public static zzgnw zza(
      zzimd fileProvider,
      zzimd readerFactory,
      zzimd metrics
  ) {
    return new zzgnw(fileProvider, readerFactory, metrics);
  }
}
