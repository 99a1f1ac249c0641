/*
 * Fallback function: it reports the Throwable to zzgph as 20308 and returns zzgeu.zzg() instead.
 */
package com.google.android.gms.internal.ads;

final class zzgnq implements zzgsa {
  private final zzgph zza;

  @Override
  public final Object apply(Object input) {
    Throwable throwable = (Throwable) input;
    zza.zzd(20308, throwable);
    return zzgeu.zzg();
  }

  public zzgnq(zzgph metrics) {
    this.zza = metrics;
  }
}
