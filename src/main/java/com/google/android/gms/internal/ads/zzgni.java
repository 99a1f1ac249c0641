/*
 * Extends zzglz with two more future-returning operations, zze and zzf.
 */
package com.google.android.gms.internal.ads;

public interface zzgni extends zzglz {
  com.google.common.util.concurrent.ListenableFuture zze();

  com.google.common.util.concurrent.ListenableFuture zzf();
}
