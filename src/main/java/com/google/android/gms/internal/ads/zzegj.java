/*
 * Builds zzegi from the shared zzfnf executor, the zzefo source's product and a zzilt-wrapped
 * handle to the third provider. The first provider is not kept.
 */
package com.google.android.gms.internal.ads;

public final class zzegj implements zzilu {
    private final zzimd zza;
    private final zzimd zzb;

    @Override
    public final zzegi zzb() {
        return new zzegi(zzfnf.zzc(), ((zzefo) this.zza).zzb(), zzilt.zzc(this.zzb));
    }

    private zzegj(zzimd provider, zzimd provider2, zzimd provider3) {
        this.zza = provider2;
        this.zzb = provider3;
    }

    public static zzegj zzc(zzimd provider, zzimd provider2, zzimd provider3) {
        return new zzegj(provider, provider2, provider3);
    }
}
