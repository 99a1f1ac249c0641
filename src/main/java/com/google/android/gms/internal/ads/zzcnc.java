package com.google.android.gms.internal.ads;

public final class zzcnc implements zzilu {

    private final zzimd zza;
    private final zzimd zzb;

    private zzcnc(
            zzcmq ignored,
            zzimd defaultProvider,
            zzimd experimentProvider) {
        this.zza = defaultProvider;
        this.zzb = experimentProvider;
    }

    @Override
    public final Object zzb() {
        com.google.android.gms.ads.internal.client.zzba config =
                com.google.android.gms.ads.internal.client.zzba.e;
        // zzdI decides which provider runs. Only the chosen provider's zzb is invoked, and its
        // result must be a zzazu. A new zzazz wraps it on every call.
        boolean useAlternate = (boolean) config.c.zzd(zzbhv.zzdI);

        zzazz provider;
        if (useAlternate) {
            provider = new zzazz((zzazu) this.zzb.zzb());
        } else {
            provider = new zzazz((zzazu) this.zza.zzb());
        }

        return provider;
    }

    public static zzcnc zza(
            zzcmq holder,
            zzimd defaultProvider,
            zzimd experimentProvider) {
        return new zzcnc(holder, defaultProvider, experimentProvider);
    }
}
