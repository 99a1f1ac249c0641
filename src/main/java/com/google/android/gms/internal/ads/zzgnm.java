/*
 * Implements zzgni over two zzgdt stores plus a third that is fetched from zzc on each call. Each
 * future it makes is recorded with zzgph under its own code. Tokens are read and written through
 * zza and byte arrays through zzb. In zzc and zzd the token write zzi(token) runs only as a
 * follow-up on the byte-write future, and the value that future produces is ignored.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.ExecutorService;

final class zzgnm implements zzgni {
  private final zzgdt zza;
  private final zzgdt zzb;
  /**
   * zzb() on this field is cast to zzgdt inside zzc, so it supplies a store at call time, not at
   * construction.
   */
  private final zzilo zzc;
  private final zzgph zzd;
  private final ExecutorService zze;

  private final com.google.common.util.concurrent.ListenableFuture zzj(byte[] bytes) {
    com.google.common.util.concurrent.ListenableFuture future = zzb.zzc(bytes);
    zzd.zze(20305, future);
    return future;
  }

  private final com.google.common.util.concurrent.ListenableFuture zzi(zzgeu token) {
    com.google.common.util.concurrent.ListenableFuture future = zza.zzc(token);
    zzd.zze(20303, future);
    return future;
  }

  @Override
  public final com.google.common.util.concurrent.ListenableFuture zza() {
    return zzhav.zza(Boolean.TRUE);
  }

  @Override
  public final com.google.common.util.concurrent.ListenableFuture zzb() {
    com.google.common.util.concurrent.ListenableFuture future = zza.zzb();
    zzd.zze(20302, future);
    return future;
  }

  @Override
  public final com.google.common.util.concurrent.ListenableFuture zzc(zzgeu token, byte[] crt, byte[] pcbc) {
    // crt goes to the store obtained from zzc, and pcbc goes to zzb through zzj. zzhav.zzl joins
    // the two futures before the token write is chained.
    com.google.common.util.concurrent.ListenableFuture future = ((zzgdt) zzc.zzb()).zzc(crt);
    zzd.zze(20307, future);
    return zzhav.zzj(
        zzhan.zzw(zzhav.zzl(future, zzj(pcbc))),
        given -> zzi(token),
        zzhbm.zza()
    );
  }

  @Override
  public final com.google.common.util.concurrent.ListenableFuture zzd(zzgeu token, byte[] crt) {
    // Same chaining as zzc, but with one byte write to zzb only.
    return zzhav.zzj(
        zzhan.zzw(zzj(crt)),
        given -> zzi(token),
        zzhbm.zza()
    );
  }

  @Override
  public final com.google.common.util.concurrent.ListenableFuture zze() {
    com.google.common.util.concurrent.ListenableFuture future = zzb.zzb();
    zzd.zze(20304, future);
    return future;
  }

  @Override
  public final com.google.common.util.concurrent.ListenableFuture zzf() {
    // zzf uses no store; it runs zzgnl on the executor zze.
    com.google.common.util.concurrent.ListenableFuture future = zzhav.zzd(zzgnl.zza, zze);
    zzd.zze(20312, future);
    return future;
  }

  public zzgnm(
      zzgdt primaryStore,
      zzgdt secondaryStore,
      zzilo tokenClock,
      ExecutorService executor,
      zzgph metrics
  ) {
    this.zza = primaryStore;
    this.zzb = secondaryStore;
    this.zzc = tokenClock;
    this.zzd = metrics;
    this.zze = executor;
  }
}
