package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.lang.ref.WeakReference;

/**
 * Mutable builder read by zzcmq. Each setter returns this, so calls can be chained.
 */
public final class zzcmp {

    private VersionInfoParcel zza;
    private Context zzb;
    private WeakReference zzd;
    private long zzc;

    public final zzcmp zzb(Context context) {
        // The weak reference keeps the context exactly as passed in. zzb holds the application
        // context when one exists, otherwise the given context. A null context throws at
        // getApplicationContext.
        this.zzd = new WeakReference(context);
        if (context.getApplicationContext() != null) {
            this.zzb = context.getApplicationContext();
        } else {
            this.zzb = context;
        }
        return this;
    }

    public final zzcmp zza(VersionInfoParcel versionInfo) {
        this.zza = versionInfo;
        return this;
    }

    public final zzcmp zzc(long timestamp) {
        this.zzc = timestamp;
        return this;
    }

    public final VersionInfoParcel zzd() {
        return this.zza;
    }

    public final Context zze() {
        return this.zzb;
    }

    public final long zzf() {
        return this.zzc;
    }

    public final WeakReference zzg() {
        return this.zzd;
    }
}
