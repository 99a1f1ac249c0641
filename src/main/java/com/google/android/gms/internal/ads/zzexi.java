/*
 * Wraps either a zzeuw source or its zzewd cache wrapper in a new zzfab, together with an integer
 * setting and a ScheduledExecutorService. A string list decides which source is used. Both
 * branches read the same zznC setting, so only the wrapped source differs between them.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zzba;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class zzexi implements zzilu {
  private final zzimd zza;
  private final zzimd zzb;
  private final zzimd zzc;
  private final zzimd zzd;

  @Override
  public final Object zzb() {
    zzeuw source = ((zzeuy) zza).zzb();
    // All four providers are resolved before branching, so the cache wrapper is obtained even when
    // the direct source is chosen.
    zzewd cache = (zzewd) zzb.zzb();
    List keys = (List) zzc.zzb();
    ScheduledExecutorService executor = (ScheduledExecutorService) zzd.zzb();
    zzfab scheduledFetcher;
    // List.contains matches by exact string equality. A list of ["2", "10"] picks the cache
    // wrapper, but [" 10"], with its leading space, falls through to the direct source.
    if (keys.contains("10")) {
      zzbhm flag = zzbhv.zznC;
      long timeout = ((Integer) zzba.e.c.zzd(flag)).intValue();
      scheduledFetcher = new zzfab(cache, timeout, executor);
    } else {
      zzbhm flag = zzbhv.zznC;
      long timeout = ((Integer) zzba.e.c.zzd(flag)).intValue();
      scheduledFetcher = new zzfab(source, timeout, executor);
    }
    return scheduledFetcher;
  }

  private zzexi(
      zzimd sourceProvider,
      zzimd cacheProvider,
      zzimd keysProvider,
      zzimd executorProvider) {
    this.zza = sourceProvider;
    this.zzb = cacheProvider;
    this.zzc = keysProvider;
    this.zzd = executorProvider;
  }

  public static zzexi zza(
      zzimd sourceProvider,
      zzimd cacheProvider,
      zzimd keysProvider,
      zzimd executorProvider) {
    return new zzexi(sourceProvider, cacheProvider, keysProvider, executorProvider);
  }
}
