/*
 * Provider that resolves pcam.jar inside an ocs subdirectory of the root directory given by its
 * provider. For a root R the result is R/ocs/pcam.jar.
 */
package com.google.android.gms.internal.ads;

import java.io.File;

public final class zzgnv implements zzilu {
  private final zzimd zza;

  @Override
  public final Object zzb() {
    File file = (File) zza.zzb();
    return new File(new File(file, "ocs"), "pcam.jar");
  }

  private zzgnv(zzimd rootDirProvider) {
    this.zza = rootDirProvider;
  }

  public static zzgnv zza(zzimd rootDirProvider) {
    return new zzgnv(rootDirProvider);
  }
}
