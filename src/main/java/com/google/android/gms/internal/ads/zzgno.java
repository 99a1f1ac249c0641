/*
 * Fallback function: it reports the Throwable to zzgph as 20310 and returns an empty byte array
 * instead.
 */
package com.google.android.gms.internal.ads;

final class zzgno implements zzgsa {
  private final zzgph zza;

  @Override
  public final Object apply(Object input) {
    Throwable throwable = (Throwable) input;
    zza.zzd(20310, throwable);
    return new byte[0];
  }

  public zzgno(zzgph metrics) {
    this.zza = metrics;
  }
}
