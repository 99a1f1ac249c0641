/*
 * Supplies new com.google.android.gms.ads.internal.zza objects, each built from a fresh zzchp and
 * zzcgk.
 */
package com.google.android.gms.internal.ads;

public final class zzcpl implements zzilu {
    private final zzcpk zza;

    /**
     * Both zzb and zza go through here, so each call yields a separate object.
     */
    public static com.google.android.gms.ads.internal.zza zzd(zzcpk component) {
      return new com.google.android.gms.ads.internal.zza(new zzchp(), new zzcgk());
    }

    @Override
    public final Object zzb() {
        return zzd(zza);
    }

    private zzcpl(zzcpk component) {
        this.zza = component;
    }

    public static zzcpl zzc(zzcpk component) {
        return new zzcpl(component);
    }

    public final com.google.android.gms.ads.internal.zza zza() {
        return zzd(zza);
    }
}
