/*
 * Creates a new zzcco on every call, through both the static zzc and the instance zzb. The zzcpk
 * passed to zza is not kept.
 */
package com.google.android.gms.internal.ads;

public final class zzcpo implements zzilu {
    public static final zzcco zzc() {
      return new zzcco();
    }

    private zzcpo(zzcpk component) {}

    public static zzcpo zza(zzcpk component) {
        return new zzcpo(component);
    }

    @Override
    public final Object zzb() {
        return new zzcco();
    }
}
