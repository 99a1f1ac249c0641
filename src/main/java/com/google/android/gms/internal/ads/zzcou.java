/*
 * Builder for zzcov whose setters store signals, client config, request config, ad config and
 * content info and return this, without null checks. zza_5 checks three of them and then builds
 * zzcov with fresh zzcye, zzflj, zzdaf and zzdzf objects plus zzeot.zza().
 */
package com.google.android.gms.internal.ads;

final class zzcou implements zzdmk {
    private zzfgj zzc;
    private final zzcoc zza;
    private zzeqn zzf;
    private zzdbg zze;
    private zzfhf zzb;
    private zzdhw zzd;

    public zzcou(zzcoc parentComponent, byte[] b) {
        this.zza = parentComponent;
    }

    @Override
    public final zzdml zza_5() {
        // Only zzd, zze and zzf are checked with zzimc.zzc. If their setters were never called,
        // zzb and zzc reach zzcov as null.
        zzimc.zzc(this.zzd, zzdhw.class);
        zzimc.zzc(this.zze, zzdbg.class);
        zzimc.zzc(this.zzf, zzeqn.class);
        return new zzcov(this.zza, new zzcye(), new zzflj(), new zzdaf(), new zzdzf(), this.zzd, this.zze, zzeot.zza(), this.zzf, null, this.zzb, this.zzc);
    }

    @Override
    public final zzdmk zzd(zzeqn signals) {
        this.zzf = signals;
        return this;
    }

    /**
     * zzi and zzb both write zzc, and zzj and zzc both write zzb, so the last call wins. zzi and
     * zzj return the wider zzdbd type.
     */
    @Override
    public final zzdbd zzi(zzfgj adConfig) {
        this.zzc = adConfig;
        return this;
    }

    @Override
    public final zzdbd zzj(zzfhf contentInfo) {
        this.zzb = contentInfo;
        return this;
    }

    @Override
    public final zzdmk zze(zzdbg clientConfig) {
        this.zze = clientConfig;
        return this;
    }

    @Override
    public final zzdmk zzb(zzfgj adConfig) {
        this.zzc = adConfig;
        return this;
    }

    @Override
    public final zzdmk zzf(zzdhw requestConfig) {
        this.zzd = requestConfig;
        return this;
    }

    @Override
    public final zzdmk zzc(zzfhf contentInfo) {
        this.zzb = contentInfo;
        return this;
    }

    @Override
    public final Object zzh() {
        return this.zza_5();
    }
}
