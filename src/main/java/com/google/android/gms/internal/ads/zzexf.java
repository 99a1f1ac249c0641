/*
 * Wraps a zzeua source in a new zzfab with a ScheduledExecutorService and an integer setting read
 * from zzbhv.zznO on each call.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zzba;
import java.util.concurrent.ScheduledExecutorService;

public final class zzexf implements zzilu {
  private final zzimd zza;
  private final zzimd zzb;

  @Override
  public final Object zzb() {
    zzeua source = ((zzeuc) zza).zzb();
    ScheduledExecutorService executor = (ScheduledExecutorService) zzb.zzb();
    zzbhm flag = zzbhv.zznO;
    // The stored value must be an Integer or the cast throws. It is then widened to long, so a
    // setting of 500 becomes 500L.
    long timeout = ((Integer) zzba.e.c.zzd(flag)).intValue();
    return new zzfab(source, timeout, executor);
  }

  private zzexf(zzimd sourceProvider, zzimd executorProvider) {
    this.zza = sourceProvider;
    this.zzb = executorProvider;
  }

  public static zzexf zza(zzimd sourceProvider, zzimd executorProvider) {
    return new zzexf(sourceProvider, executorProvider);
  }
}
