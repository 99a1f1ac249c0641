/*
 * Provides a List read through zzba.e.a.zze(). The instance method zzb and the static zzc return
 * the same lookup.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zzba;
import java.util.List;

public final class zzeww implements zzilu {

  public static List zzc() {
    zzbhm flag = zzbhv.zza;
    return (List) zzba.e.a.zze();
  }

  @Override
  public final Object zzb() {
    return zzc();
  }

  public static zzeww zza() {
    return zzewv.zza;
  }
}
