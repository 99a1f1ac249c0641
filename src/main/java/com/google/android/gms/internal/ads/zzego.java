/*
 * Component that exposes a zzegu builder through zzb and a zzegs instance through zza.
 */
package com.google.android.gms.internal.ads;

public interface zzego {
    zzegu zzb();

    zzegs zza();
}
