/*
 * Builder for the signalgeneration zzx that stores a zzdbg client config and a zzat config. zza
 * checks both with zzimc.zzc and then builds zzcpi from them, the parent zzcoc and fresh zzcye,
 * zzdaf and zzdzf objects.
 */
package com.google.android.gms.internal.ads;

final class zzcph implements com.google.android.gms.ads.nonagon.signalgeneration.zzw {
    private final zzcoc zza;
    private zzdbg zzb;
    private com.google.android.gms.ads.nonagon.signalgeneration.zzat zzc;

    public zzcph(zzcoc parentComponent, byte[] b) {
        this.zza = parentComponent;
    }

    @Override
    public final com.google.android.gms.ads.nonagon.signalgeneration.zzx zza() {
        zzimc.zzc(this.zzb, zzdbg.class);
        zzimc.zzc(this.zzc, com.google.android.gms.ads.nonagon.signalgeneration.zzat.class);
        // The zzat config goes second, before the new objects, and the zzdbg goes after them,
        // followed by two null arguments.
        return new zzcpi(this.zza, this.zzc, new zzcye(), new zzdaf(), new zzdzf(), this.zzb, null, null);
    }

    @Override
    public final com.google.android.gms.ads.nonagon.signalgeneration.zzw zzb(com.google.android.gms.ads.nonagon.signalgeneration.zzat signalConfig) {
        // Neither setter checks for null itself; zza checks both fields.
        this.zzc = signalConfig;
        return this;
    }

    @Override
    public final com.google.android.gms.ads.nonagon.signalgeneration.zzw zzc(zzdbg clientConfig) {
        this.zzb = clientConfig;
        return this;
    }
}
