/*
 * Returns a new zzbyl from each zzb call. The zzcpk given to zza is dropped.
 */
package com.google.android.gms.internal.ads;

public final class zzcpn implements zzilu {
    @Override
    public final Object zzb() {
        return new zzbyl();
    }

    private zzcpn(zzcpk component) {}

    public static zzcpn zza(zzcpk component) {
        return new zzcpn(component);
    }
}
