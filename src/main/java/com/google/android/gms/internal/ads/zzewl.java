/*
 * Builds a zzewj from the zzfnf.zzc() scheduler and values pulled from three providers. The first
 * constructor argument is accepted but never stored.
 */
package com.google.android.gms.internal.ads;

public final class zzewl implements zzilu {
  private final zzimd zza;
  private final zzimd zzb;
  private final zzimd zzc;

  @Override
  public final zzewj zzb() {
    zzhbf scheduler = zzfnf.zzc();
    zzdwm signalSource = (zzdwm) zza.zzb();
    // This provider is cast to zzdbn and its zza() is called directly, so it must be that concrete
    // type or the cast throws ClassCastException.
    zzfkd token = ((zzdbn) zzb).zza();
    String id = (String) zzc.zzb();
    return new zzewj(scheduler, signalSource, token, id);
  }

  private zzewl(
      zzimd unused,
      zzimd signalSourceProvider,
      zzimd tokenProvider,
      zzimd idProvider) {
    this.zza = signalSourceProvider;
    this.zzb = tokenProvider;
    this.zzc = idProvider;
  }

  public static zzewl zzc(
      zzimd unused,
      zzimd signalSourceProvider,
      zzimd tokenProvider,
      zzimd idProvider) {
    return new zzewl(unused, signalSourceProvider, tokenProvider, idProvider);
  }
}
