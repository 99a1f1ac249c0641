/*
 * Builder for zzcpg whose setters store ad config, ad info, client config and request config
 * without null checks and return this. zza_5 checks only the request and client configs, then
 * builds zzcpg with fresh zzcye, zzflj, zzdaf and zzdzf objects and zzeot.zza().
 */
package com.google.android.gms.internal.ads;

final class zzcpf implements zzduv {
    private zzfgj zzc;
    private final zzcoc zza;
    private zzfhf zzb;
    private zzdbg zze;
    private zzdhw zzd;

    public zzcpf(zzcoc parentComponent, byte[] b) {
        this.zza = parentComponent;
    }

    @Override
    public final zzduw zza_5() {
        // zzb and zzc are not checked and may be passed on as null.
        zzimc.zzc(this.zzd, zzdhw.class);
        zzimc.zzc(this.zze, zzdbg.class);
        return new zzcpg(this.zza, new zzcye(), new zzflj(), new zzdaf(), new zzdzf(), this.zzd, this.zze, zzeot.zza(), null, this.zzb, this.zzc);
    }

    /**
     * zzi and zzb both write zzc, and zzj and zzc both write zzb, so whichever runs last wins.
     */
    @Override
    public final zzdbd zzi(zzfgj adConfig) {
        this.zzc = adConfig;
        return this;
    }

    @Override
    public final zzdbd zzj(zzfhf adInfo) {
        this.zzb = adInfo;
        return this;
    }

    @Override
    public final zzduv zzd(zzdbg clientConfig) {
        this.zze = clientConfig;
        return this;
    }

    @Override
    public final zzduv zzb(zzfgj adConfig) {
        this.zzc = adConfig;
        return this;
    }

    @Override
    public final zzduv zze(zzdhw requestConfig) {
        this.zzd = requestConfig;
        return this;
    }

    @Override
    public final zzduv zzc(zzfhf adInfo) {
        this.zzb = adInfo;
        return this;
    }

    @Override
    public final Object zzh() {
        return this.zza_5();
    }
}
