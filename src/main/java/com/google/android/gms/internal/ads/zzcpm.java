/*
 * Creates a new zzbje on every call, through both the static zzc and the instance zzb. The zzcpk
 * passed to zza is not kept.
 */
package com.google.android.gms.internal.ads;

public final class zzcpm implements zzilu {
    public static final zzbje zzc() {
      return new zzbje();
    }

    @Override
    public final Object zzb() {
        return new zzbje();
    }

    private zzcpm(zzcpk component) {}

    public static zzcpm zza(zzcpk component) {
        return new zzcpm(component);
    }
}
