/*
 * Turns a comma-separated string setting into a list of strings, or returns an empty ArrayList
 * when the setting is empty.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zzba;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class zzewu implements zzilu {

  @Override
  public final Object zzb() {
    List list = new ArrayList<>();
    zzbhm flag = zzbhv.zznh;
    zzba client = zzba.e;
    // A non-empty configured value is split on commas.
    if (!((String) client.c.zzd(flag)).isEmpty()) {
      // String.split drops trailing empty pieces and does not trim, so "2, 10," gives ["2", "
      // 10"].
      list = Arrays.asList(((String) client.c.zzd(flag)).split(","));
    }
    zzimc.zzb(list);
    return (List) list;
  }

  public static zzewu zza() {
    return zzewt.zza;
  }
}
