/*
 * Collector contract used by zzgoc: each method adds entries to the map it receives, and zzc also
 * receives a Context and View.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

import java.util.Map;

public interface zzgoe {
  void zzb(Map map);

  void zzc(Map map, Context context, View view);

  void zzd(Map map);
}
