/*
 * Holds the single shared zzeww instance that zzeww.zza() returns.
 */
package com.google.android.gms.internal.ads;

final class zzewv {

  static final zzeww zza = new zzeww();
}
