/*
 * Checks a zzgeu token against the value from zza.zzb() and against the threshold zzc. Each
 * negative outcome is reported to zzgph as a code.
 */
package com.google.android.gms.internal.ads;

final class zzgny implements zzgnx {
  private final zzilo zza;
  private final zzgph zzb;
  private final long zzc;

  @Override
  public final boolean zza(zzgeu token) {
    // z starts true; only a valid token whose remaining time exceeds zzc sets it to false.
    boolean z = true;
    if (token == null || token.equals(zzgeu.zzg())) {
      this.zzb.zzb(15104);
      return true;
    } else if (token.zzc() != this.zza.zzb()) {
      this.zzb.zzb(15105);
      return true;
    } else {
      // Expiry is in seconds; compare in milliseconds against the threshold.
      if (token.zza().zzc() * 1000L - System.currentTimeMillis() > this.zzc) {
        z = false;
      }
      if (z) {
        this.zzb.zzb(15106);
      }
      return z;
    }
  }

  @Override
  public final boolean zzb(zzgeu token) {
    // Unlike zza, a null or zzgeu.zzg() token returns false here.
    if (token == null || token.equals(zzgeu.zzg())) {
      this.zzb.zzb(15102);
      return false;
    }
    if (token.zzc() != this.zza.zzb()) {
      this.zzb.zzb(15103);
      return false;
    }
    // Reached only when the token is non-null, differs from zzgeu.zzg(), and its zzc() equals the
    // clock value.
    return true;
  }

  public zzgny(
      zzilo clock,
      zzgph metrics,
      zzgbo config,
      long staleThresholdMillis
  ) {
    this.zza = clock;
    this.zzb = metrics;
    this.zzc = staleThresholdMillis;
  }
}
