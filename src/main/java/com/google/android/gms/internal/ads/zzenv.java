/*
 * zzc prepares and starts the load for one attempt. It fills the shared zzdbf with the changed
 * data, the bundle and a zzdaz bound to the request, attempt and event sink. It then builds a
 * request from zza with that builder's output, the token source and the config, and returns the
 * future produced by the resulting signal.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import com.google.common.util.concurrent.ListenableFuture;

public final class zzenv extends zzenx {

    private final zzdbf zzc;
    private final zzdhw zzd;
    private final zzcmo zza;
    private final zzdnc zzb;
    private final zzelc zzf;
    private final zzeoi zze;

    public zzenv(zzcmo signalSource, zzdnc signalConfig, zzdbf bundleBuilder, zzdhw tokenSource, zzeoi eventSink, zzelc timeoutTracker) {
        this.zza = signalSource;
        this.zzb = signalConfig;
        this.zzc = bundleBuilder;
        this.zzd = tokenSource;
        this.zze = eventSink;
        this.zzf = timeoutTracker;
    }

    @Override
    public final ListenableFuture zzc(zzfkd changed, Bundle bundle, zzfjk resp, zzfjv requestContext) {
        zzdbf builder = this.zzc;
        builder.zzb(changed);
        builder.zzc(bundle);
        builder.zzd(new zzdaz(requestContext, resp, zze));
        // zzf is attached only while the zzew flag reads true.
        if ((Boolean) com.google.android.gms.ads.internal.client.zzba.e.c.zzd(zzbhv.zzew)) {
            builder.zzg(zzf);
        }
        zzdng requestBuilder = zza.zzo();
        requestBuilder.zzf(builder.zze());
        requestBuilder.zzg(zzd);
        requestBuilder.zze(zzb);
        requestBuilder.zzd(new zzcun(null));
        zzcyc signal = requestBuilder.zza_5().zza();
        return signal.zzc(signal.zzb());
    }
}
