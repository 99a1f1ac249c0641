/*
 * Builder that collects a Context, an ad unit string and a client zzr request, rejecting null in
 * each setter through getClass(). zza checks all three and passes them, with the parent zzcoc, to
 * a new zzcox.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

final class zzcow implements zzfhp {
    private Context zzb;
    private final zzcoc zza;
    private String zzc;
    private com.google.android.gms.ads.internal.client.zzr zzd;

    public zzcow(zzcoc parentComponent, byte[] b) {
        this.zza = parentComponent;
    }

    @Override
    public final zzfhq zza() {
        zzimc.zzc(this.zzb, Context.class);
        zzimc.zzc(this.zzc, String.class);
        zzimc.zzc(this.zzd, com.google.android.gms.ads.internal.client.zzr.class);
        return new zzcox(this.zza, this.zzb, this.zzc, this.zzd);
    }

    @Override
    public final zzfhp zzb(com.google.android.gms.ads.internal.client.zzr request) {
        request.getClass();
        this.zzd = request;
        return this;
    }

    @Override
    public final zzfhp zzc(String adUnitId) {
        // Only null is rejected here; an empty string is stored as given.
        adUnitId.getClass();
        this.zzc = adUnitId;
        return this;
    }

    @Override
    public final zzfhp zzd(Context context) {
        context.getClass();
        this.zzb = context;
        return this;
    }
}
