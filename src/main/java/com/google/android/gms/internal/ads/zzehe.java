/*
 * Converts the incoming Bundle to a JSONObject with zzay.g.a.l. It returns the future that
 * zzfbs.zza produces for that JSON together with the request's zzm extras.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

final class zzehe implements zzhad {
    private final zzcai zzb;
    private final zzfbs zza;

    @Override
    public final com.google.common.util.concurrent.ListenableFuture zza(Object obj) throws JSONException {
        JSONObject json = com.google.android.gms.ads.internal.client.zzay.g.a.l((Bundle) obj);
        Bundle extras = this.zzb.zzm;
        return this.zza.zza(json, extras);
    }

    public zzehe(zzfbs signalCollector, zzcai adRequest) {
        this.zza = signalCollector;
        this.zzb = adRequest;
    }
}
