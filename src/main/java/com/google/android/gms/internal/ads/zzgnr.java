/*
 * Provider factory that hands zzgec.zza three things: the file from the first provider,
 * zzgeu.zzg() as a default value, and a zzgnq built on the metrics. It returns whatever zzgec.zza
 * builds.
 */
package com.google.android.gms.internal.ads;

import java.io.File;

public final class zzgnr implements zzilu {
  private final zzimd zza;
  private final zzimd zzb;
  private final zzimd zzc;

  @Override
  public final Object zzb() {
    File file = (File) zza.zzb();
    zzgec readerFactory = (zzgec) zzb.zzb();
    zzgph metrics = (zzgph) zzc.zzb();
    // zzgnq matches this default, because it also yields zzgeu.zzg() after logging 20308.
    return readerFactory.zza(file, zzgeu.zzg(), new zzgnq(metrics));
  }

  private zzgnr(
      zzimd fileProvider,
      zzimd readerFactory,
      zzimd metrics
  ) {
    this.zza = fileProvider;
    this.zzb = readerFactory;
    this.zzc = metrics;
  }

  public static zzgnr zza(
      zzimd fileProvider,
      zzimd readerFactory,
      zzimd metrics
  ) {
    return new zzgnr(fileProvider, readerFactory, metrics);
  }
}
