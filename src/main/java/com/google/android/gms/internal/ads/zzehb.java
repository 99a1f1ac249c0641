/*
 * Converts the incoming Bundle to JSON with zzay.g.a.l. It passes that JSON and the request's zzm
 * extras to the object returned by zzfcr.zzc, and returns the resulting future. A JSONException
 * propagates to the caller.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import org.json.JSONException;

final class zzehb implements zzhad {
    private final zzcai zzb;
    private final zzfcr zza;

    @Override
    public final com.google.common.util.concurrent.ListenableFuture zza(Object obj) throws JSONException {
        return this.zza.zzc().zza(com.google.android.gms.ads.internal.client.zzay.g.a.l((Bundle) obj), this.zzb.zzm);
    }

    public zzehb(zzfcr signalGeneratorHolder, zzcai adRequest) {
        this.zza = signalGeneratorHolder;
        this.zzb = adRequest;
    }
}
