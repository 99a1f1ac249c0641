/*
 * Wraps either a zzevj source or its zzewd cache wrapper in a new zzfab, together with an integer
 * setting and a ScheduledExecutorService. A string list decides which source is used. Both
 * branches read the same zznM setting, so only the wrapped source differs between them.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zzba;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class zzexj implements zzilu {
  private final zzimd zza;
  private final zzimd zzb;
  private final zzimd zzc;
  private final zzimd zzd;

  @Override
  public final Object zzb() {
    zzevj source = ((zzevl) zza).zzb();
    // All four providers are resolved before branching, so the cache wrapper is obtained even when
    // the direct source is chosen.
    zzewd cache = (zzewd) zzb.zzb();
    List keys = (List) zzc.zzb();
    ScheduledExecutorService executor = (ScheduledExecutorService) zzd.zzb();
    zzfab scheduledFetcher;
    // List.contains matches by exact string equality. A list of ["2", "54"] picks the cache
    // wrapper, but [" 54"], with its leading space, falls through to the direct source.
    if (keys.contains("54")) {
      zzbhm flag = zzbhv.zznM;
      long timeout = ((Integer) zzba.e.c.zzd(flag)).intValue();
      scheduledFetcher = new zzfab(cache, timeout, executor);
    } else {
      zzbhm flag = zzbhv.zznM;
      long timeout = ((Integer) zzba.e.c.zzd(flag)).intValue();
      scheduledFetcher = new zzfab(source, timeout, executor);
    }
    return scheduledFetcher;
  }

  private zzexj(
      zzimd sourceProvider,
      zzimd cacheProvider,
      zzimd keysProvider,
      zzimd executorProvider) {
    this.zza = sourceProvider;
    this.zzb = cacheProvider;
    this.zzc = keysProvider;
    this.zzd = executorProvider;
  }

  public static zzexj zza(
      zzimd sourceProvider,
      zzimd cacheProvider,
      zzimd keysProvider,
      zzimd executorProvider) {
    return new zzexj(sourceProvider, cacheProvider, keysProvider, executorProvider);
  }
}
