/*
 * Returns either a direct zzeth source or a zzewd cache wrapper, chosen by whether a string list
 * from a third provider holds a given entry.
 */
package com.google.android.gms.internal.ads;

import java.util.List;

public final class zzexd implements zzilu {
  private final zzimd zza;
  private final zzimd zzb;
  private final zzimd zzc;

  @Override
  public final Object zzb() {
    Object result = ((zzeth) zza).zzb();
    // The cache wrapper is resolved before the check, so it is obtained even when the direct
    // source is returned.
    zzewd cache = (zzewd) zzb.zzb();
    // The cached source replaces the direct one when the list contains "2".
    if (true == ((List) zzc.zzb()).contains("2")) {
      result = cache;
    }
    zzimc.zzb(result);
    return result;
  }

  private zzexd(zzimd sourceProvider, zzimd cacheProvider, zzimd keysProvider) {
    this.zza = sourceProvider;
    this.zzb = cacheProvider;
    this.zzc = keysProvider;
  }

  public static zzexd zza(zzimd sourceProvider, zzimd cacheProvider, zzimd keysProvider) {
    return new zzexd(sourceProvider, cacheProvider, keysProvider);
  }
}
