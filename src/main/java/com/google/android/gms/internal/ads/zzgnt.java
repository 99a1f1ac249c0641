/*
 * Provider that resolves pcbc inside an ocs subdirectory of the root directory given by its
 * provider. For a root R the result is R/ocs/pcbc.
 */
package com.google.android.gms.internal.ads;

import java.io.File;

public final class zzgnt implements zzilu {
  private final zzimd zza;

  @Override
  public final Object zzb() {
    File file = (File) zza.zzb();
    return new File(new File(file, "ocs"), "pcbc");
  }

  private zzgnt(zzimd rootDirProvider) {
    this.zza = rootDirProvider;
  }

  public static zzgnt zza(zzimd rootDirProvider) {
    return new zzgnt(rootDirProvider);
  }
}
