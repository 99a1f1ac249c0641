/*
 * A stateless Callable shared through zza; its call returns zzgda.zzb("", false).
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;

final class zzgnl implements Callable {
  static final zzgnl zza = new zzgnl();

  @Override
  public final Object call() {
    return zzgda.zzb("", false);
  }

  private zzgnl() {
  }
}
