package com.google.android.gms.internal.ads;

import android.content.Context;


/**
 * Stand-in for zzche, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the ad SDK's component graph; it builds the signal-collector dispatcher (zzfbt) and nothing else. It loads no ad and reports nothing.
 */
public final class zzche {
    private final Context zza;

    private zzche(Context context) {
        this.zza = context;
    }

    public static zzche zza(Context context, zzbpq adapterCreator, int clientVersion) {
        return new zzche(context);
    }

    public zzfbt zzv() {
        return new zzfbt();
    }
}
