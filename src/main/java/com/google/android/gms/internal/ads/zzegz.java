/*
 * Joins three futures into one zzehk: a zzehq from zzb, a JSONObject from zzc and a zzcak from
 * zzd. When the zzcN flag is on, it first stamps HTTP_RESPONSE_READY with the current time in the
 * request's zzm bundle. The stamp is skipped if that bundle is null.
 */
package com.google.android.gms.internal.ads;

import android.os.BaseBundle;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

final class zzegz implements Callable {
    private final zzcai zza;
    private final com.google.common.util.concurrent.ListenableFuture zzb;
    private final com.google.common.util.concurrent.ListenableFuture zzc;
    private final com.google.common.util.concurrent.ListenableFuture zzd;

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        if (((Boolean) com.google.android.gms.ads.internal.client.zzba.e.c.zzd(zzbhv.zzcN)).booleanValue()) {
            BaseBundle baseBundle = this.zza.zzm;
            if (baseBundle != null) {
                baseBundle.putLong(zzdxz.HTTP_RESPONSE_READY.zza(), System.currentTimeMillis());
            }
        }
        // Each get() blocks until its future is done and wraps a failure in ExecutionException, so
        // one failed input makes the whole call throw and no zzehk is built.
        return new zzehk((zzehq) this.zzb.get(), (JSONObject) this.zzc.get(), (zzcak) this.zzd.get());
    }

    public zzegz(zzcai adRequest, com.google.common.util.concurrent.ListenableFuture signalDataFuture, com.google.common.util.concurrent.ListenableFuture jsonFuture, com.google.common.util.concurrent.ListenableFuture responseFuture) {
        this.zza = adRequest;
        this.zzb = signalDataFuture;
        this.zzc = jsonFuture;
        this.zzd = responseFuture;
    }
}
