/*
 * Pairs the zzcak from the first future with the JSONObject from the second future into a zzeht.
 * When zzcN is on and the request has a zzm bundle, it copies the response's zzj and zzk values
 * into that bundle as the GET_AD_DICTIONARY_SDKCORE start and end entries.
 */
package com.google.android.gms.internal.ads;

import android.os.BaseBundle;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

final class zzehg implements Callable {
    private final com.google.common.util.concurrent.ListenableFuture zza;
    private final zzcai zzb;
    private final com.google.common.util.concurrent.ListenableFuture zzc;

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        // The response is read first because its timing values are needed before the result is
        // built. get() blocks and wraps any failure in ExecutionException.
        zzcak adResponse = (zzcak) this.zza.get();
        if (((Boolean) com.google.android.gms.ads.internal.client.zzba.e.c.zzd(zzbhv.zzcN)).booleanValue()) {
            BaseBundle baseBundle = this.zzb.zzm;
            if (baseBundle != null) {
                baseBundle.putLong(zzdxz.GET_AD_DICTIONARY_SDKCORE_START.zza(), adResponse.zzj());
                baseBundle.putLong(zzdxz.GET_AD_DICTIONARY_SDKCORE_END.zza(), adResponse.zzk());
            }
        }
        return new zzeht((JSONObject) this.zzc.get(), adResponse);
    }

    public zzehg(com.google.common.util.concurrent.ListenableFuture dictionaryFuture, zzcai adRequest, com.google.common.util.concurrent.ListenableFuture jsonFuture) {
        this.zza = dictionaryFuture;
        this.zzb = adRequest;
        this.zzc = jsonFuture;
    }
}
