/*
 * Wraps a zzgkd store behind zzgma so that each read or write runs as a future on the executor
 * zzb. Every future is passed to zzgph.zze with its own code before it is returned: 15302, 15321,
 * 15305 or 15314. zza needs no store access and returns a future that is already complete with
 * TRUE.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;

final class zzgng implements zzgma {
  private final zzgkd zza;
  private final ExecutorService zzb;
  private final zzgph zzc;

  @Override
  public final com.google.common.util.concurrent.ListenableFuture zza() {
    return zzhav.zza(Boolean.TRUE);
  }

  @Override
  public final com.google.common.util.concurrent.ListenableFuture zzb() {
    com.google.common.util.concurrent.ListenableFuture future = zzhav.zzd(
        () -> {
          // A null token from the store becomes zzgeu.zzg(), so callers get that token instead of
          // null.
          zzgeu token = zza.zzc(1);
          return token == null ? zzgeu.zzg() : token;
        },
        zzb
    );
    zzc.zze(15302, future);
    return future;
  }

  @Override
  public final com.google.common.util.concurrent.ListenableFuture zzc(zzgeu token, byte[] crt, byte[] pcbc) {
    com.google.common.util.concurrent.ListenableFuture future = zzhav.zzd(new zzgne(this, token, crt, pcbc), zzb);
    zzc.zze(15321, future);
    return future;
  }

  @Override
  public final com.google.common.util.concurrent.ListenableFuture zzd(zzgeu token, byte[] crt) {
    com.google.common.util.concurrent.ListenableFuture future = zzhav.zzd(new zzgnd(this, token, crt), zzb);
    zzc.zze(15305, future);
    return future;
  }

  @Override
  public final com.google.common.util.concurrent.ListenableFuture zze() {
    com.google.common.util.concurrent.ListenableFuture future = zzhav.zzd(
        () -> zza.zzb(1),
        zzb
    );
    zzc.zze(15314, future);
    return future;
  }

  public final Void zzh(zzgeu token, byte[] crt) {
    // zzh passes null in the middle slot where zzi passes crt, so zzh stores only token and crt.
    this.zza.zza(token, null, crt);
    return null;
  }

  public final Void zzi(zzgeu token, byte[] crt, byte[] pcbc) {
    this.zza.zza(token, crt, pcbc);
    return null;
  }

  public zzgng(zzgkd store, ExecutorService executor, zzgph metrics) {
    this.zza = store;
    this.zzb = executor;
    this.zzc = metrics;
  }
}
