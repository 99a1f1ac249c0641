/*
 * Schedules a task on the given executor. The task gets a builder from the zzcmo component, sets
 * the stored Context on it, builds it, and calls zza() on the built object's zza() result, so none
 * of this runs on the caller's thread.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.Executor;

public final class zzegl {
    private final zzcmo zza;
    private final Context zzb;
    private final Executor zzc;

    public final void zza() {
        this.zzc.execute(new Runnable() {
            @Override
            public final void run() {
                zzcmo adsComponent = zzegl.this.zza;
                zzegn componentBuilder = adsComponent.zzh();
                componentBuilder.zzb(zzegl.this.zzb);
                componentBuilder.zza().zza().zza();
            }
        });
    }

    public zzegl(zzcmo adsComponent, Context context, Executor executor) {
        this.zza = adsComponent;
        this.zzb = context;
        this.zzc = executor;
    }
}
