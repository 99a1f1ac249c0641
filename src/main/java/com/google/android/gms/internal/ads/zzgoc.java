/*
 * Sends collection out to a set of zzgoe collectors. zzb, zzc and zzd each make a fresh HashMap,
 * let every collector in the set add to it in the set's iteration order, and return it. An empty
 * set gives an empty map.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class zzgoc {
  private final Set zza;
  private final zzgot zzb;

  public final void zza(List signals) {
    // The list goes to zzgot unchanged; no collector is involved.
    this.zzb.zza(signals);
  }

  public final Map zzb() {
    HashMap hashMap = new HashMap();
    // All collectors share one map, so a collector later in the iteration sees the entries added
    // before it.
    for (zzgoe collector : (Set<zzgoe>) this.zza) {
      collector.zzb(hashMap);
    }
    return hashMap;
  }

  public final Map zzc(Context context, View view) {
    HashMap hashMap = new HashMap();
    for (zzgoe collector : (Set<zzgoe>) this.zza) {
      collector.zzc(hashMap, context, view);
    }
    return hashMap;
  }

  public final Map zzd() {
    HashMap hashMap = new HashMap();
    for (zzgoe collector : (Set<zzgoe>) this.zza) {
      collector.zzd(hashMap);
    }
    return hashMap;
  }

  public zzgoc(
      zzgot reporter,
      Set collectors
  ) {
    this.zza = collectors;
    this.zzb = reporter;
  }
}
