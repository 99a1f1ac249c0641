/*
 * Provider that returns a new zzfwc on each zzb call, while zza returns the shared instance held
 * in zzgka.zza.
 */
package com.google.android.gms.internal.ads;

public final class zzgkb implements zzilu {

    @Override
    public final Object zzb() {
        return new zzfwc();
    }

    public static zzgkb zza() {
        return zzgka.zza;
    }
}
