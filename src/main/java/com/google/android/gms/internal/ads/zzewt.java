/*
 * Holds the single shared zzewu instance that zzewu.zza() returns.
 */
package com.google.android.gms.internal.ads;

final class zzewt {

  static final zzewu zza = new zzewu();
}
