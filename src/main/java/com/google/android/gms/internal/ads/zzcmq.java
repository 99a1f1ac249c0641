package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.lang.ref.WeakReference;

/**
 * Copies the builder's values once at construction, so later changes to the builder do not reach
 * it.
 */
public final class zzcmq {

    private final VersionInfoParcel zza;
    private final Context zzb;
    private final WeakReference zzd;
    private final long zzc;

    public final String zze() {
        com.google.android.gms.ads.internal.util.zzs gmsCoreUtil =
                com.google.android.gms.ads.internal.zzt.D.c;
        return gmsCoreUtil.E(this.zzb, this.zza.a);
    }

    public final zzcmn zzf() {
        // Every call builds a new zzcmn, and each one creates and starts its own zzgcb.
        return new zzcmn(this.zzb, this.zza);
    }

    public final com.google.android.gms.ads.internal.zzk zzg() {
        return new com.google.android.gms.ads.internal.zzk(this.zzb, this.zza);
    }

    /**
     * The second parameter is never read.
     */
    public zzcmq(zzcmp builder, byte[] unused) {
        this.zza = builder.zzd();
        this.zzb = builder.zze();
        this.zzd = builder.zzg();
        this.zzc = builder.zzf();
    }

    /**
     * zza and zzb return the same field.
     */
    public final Context zza() {
        return this.zzb;
    }

    public final Context zzb() {
        return this.zzb;
    }

    public final WeakReference zzc() {
        return this.zzd;
    }

    public final VersionInfoParcel zzd() {
        return this.zza;
    }

    public final zzbkp zzh() {
        // Returns a new zzbkp on every call.
        return new zzbkp(this.zzb);
    }

    public final long zzi() {
        return this.zzc;
    }
}
