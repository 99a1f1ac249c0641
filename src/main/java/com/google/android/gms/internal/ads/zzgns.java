/*
 * Provider that resolves the path pmtd inside an ocs subdirectory of the root directory given by
 * its one provider. For a root R the result is R/ocs/pmtd.
 */
package com.google.android.gms.internal.ads;

import java.io.File;

public final class zzgns implements zzilu {
  private final zzimd zza;

  @Override
  public final Object zzb() {
    File file = (File) zza.zzb();
    return new File(new File(file, "ocs"), "pmtd");
  }

  private zzgns(zzimd rootDirProvider) {
    this.zza = rootDirProvider;
  }

  public static zzgns zza(zzimd rootDirProvider) {
    return new zzgns(rootDirProvider);
  }
}
