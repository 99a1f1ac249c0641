/*
 * Collects signal maps from zzgoc and stamps each with the same entries: "v" from the key parser
 * and "t" holding a new Throwable. It also adds "int", taken from the "gs" future, else the "ai"
 * future, else the default "E". The three map-returning overrides fetch a map and pass it through
 * zza, while zze builds a fresh map holding only "t". Wait limits for the two futures come from
 * keyParser.zzl and zzm and are read once, in the constructor.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Build;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class zzgju implements zzfyb {

    private final Context zza;

    private final String zzc;

    private final long zzd;

    private final long zze;

    private final zzgoc zzb;

    public zzgju(Context context, zzgcf keyParser, zzgoc signalProvider) {
        this.zza = context;
        this.zzc = keyParser.zzd();
        this.zzd = keyParser.zzl();
        this.zze = keyParser.zzm();
        this.zzb = signalProvider;
    }

    /**
     * Mutates the given map in place, so it must accept puts; "gs" and "ai" are optional futures
     * already in it.
     */
    public final void zza(Map map) {
        map.put("v", this.zzc);
        map.put("t", new Throwable());
        String str = "E";
        try {
            ListenableFuture<zzaxw> future = (ListenableFuture) map.get("gs");
            // On SDK 31 and later "gs" is read only once it is done, so get returns at once;
            // earlier versions wait up to zzd ms.
            if (future != null && (Build.VERSION.SDK_INT < 31 || future.isDone())) {
                zzaxw signal = (zzaxw) future.get(this.zzd, TimeUnit.MILLISECONDS);
                // A null signal, or one whose zzb() string is one character or shorter, leaves "E"
                // in place.
                if (!(signal == null || signal.zzb().length() <= 1)) {
                    str = signal.zzb();
                }
            }
        } catch (ClassCastException | InterruptedException | ExecutionException | TimeoutException unused) {
        }
        // Without a usable "gs" value, fall back to the "ai" future
        if (str.equals("E")) {
            // "ai" is read with a wait of up to zze ms, and a value for which zzgta.zzc returns
            // true leaves "E" in place.
            try {
                ListenableFuture fallbackFuture = (ListenableFuture) map.get("ai");
                if (fallbackFuture != null) {
                    String fallback = (String) fallbackFuture.get(this.zze, TimeUnit.MILLISECONDS);
                    if (!zzgta.zzc(fallback)) {
                        str = fallback;
                    }
                }
            } catch (InterruptedException | ExecutionException | ClassCastException | TimeoutException unused2) {
            }
        }
        // "int" is written in every case; "E" remains when neither future yields a usable string,
        // including after a cast failure, interruption, execution failure or timeout.
        map.put("int", str);
    }

    @Override
    public final Map zzb() {
        Map collectBasicSignals = this.zzb.zzb();
        zza(collectBasicSignals);
        return collectBasicSignals;
    }

    @Override
    public final Map zzc() {
        Map collectViewSignals = this.zzb.zzc(this.zza, null);
        zza(collectViewSignals);
        return collectViewSignals;
    }

    @Override
    public final Map zzd() {
        Map collectExtraSignals = this.zzb.zzd();
        zza(collectExtraSignals);
        return collectExtraSignals;
    }

    @Override
    public final Map zze() {
        // Unlike the other three overrides, this map is built here and skips zza, so it has only
        // "t".
        HashMap hashMap = new HashMap();
        hashMap.put("t", new Throwable());
        return hashMap;
    }
}
