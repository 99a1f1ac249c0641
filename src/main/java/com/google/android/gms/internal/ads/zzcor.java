/*
 * Builder whose two setters store a non-null Context and zzbpv config and return this for
 * chaining. Once both are set, zza passes them, with the parent zzcoc, to a new zzcos.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

final class zzcor implements zzeah {
    private final zzcoc zza;
    private Context zzb;
    private zzbpv zzc;

    public zzcor(zzcoc parentComponent, byte[] b) {
        this.zza = parentComponent;
    }

    @Override
    public final zzeai zza() {
        zzimc.zzc(this.zzb, Context.class);
        zzimc.zzc(this.zzc, zzbpv.class);
        return new zzcos(this.zza, this.zzb, this.zzc);
    }

    @Override
    public final zzeah zzb(zzbpv config) {
        // getClass() throws NullPointerException on a null config, so bad input fails here rather
        // than in zza.
        config.getClass();
        this.zzc = config;
        return this;
    }

    @Override
    public final zzeah zzc(Context context) {
        context.getClass();
        this.zzb = context;
        return this;
    }
}
