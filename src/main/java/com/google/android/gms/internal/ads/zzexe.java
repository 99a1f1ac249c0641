/*
 * Wraps a zzetq source in a new zzfab with a ScheduledExecutorService and an integer setting read
 * from zzbhv.zznP on each call.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zzba;
import java.util.concurrent.ScheduledExecutorService;

public final class zzexe implements zzilu {
  private final zzimd zza;
  private final zzimd zzb;

  @Override
  public final Object zzb() {
    zzetq source = ((zzets) zza).zzb();
    ScheduledExecutorService executor = (ScheduledExecutorService) zzb.zzb();
    zzbhm flag = zzbhv.zznP;
    // The stored value must be an Integer or the cast throws. It is then widened to long, so a
    // setting of 500 becomes 500L.
    long timeout = ((Integer) zzba.e.c.zzd(flag)).intValue();
    return new zzfab(source, timeout, executor);
  }

  private zzexe(zzimd sourceProvider, zzimd executorProvider) {
    this.zza = sourceProvider;
    this.zzb = executorProvider;
  }

  public static zzexe zza(zzimd sourceProvider, zzimd executorProvider) {
    return new zzexe(sourceProvider, executorProvider);
  }
}
