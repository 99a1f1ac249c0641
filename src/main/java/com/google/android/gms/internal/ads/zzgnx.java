/*
 * Two boolean checks on a zzgeu token; zzgny implements them.
 */
package com.google.android.gms.internal.ads;

public interface zzgnx {
  boolean zza(zzgeu token);

  boolean zzb(zzgeu token);
}
