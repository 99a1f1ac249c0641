package com.google.android.gms.internal.ads;

import android.content.Context;


/**
 * Stand-in for zzbxh, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the local rewarded ad factory; with no ad SDK it makes no rewarded ad (null). It loads no ad and reports nothing.
 */
public final class zzbxh {
    private zzbxh() {
    }

    public static Object zza(Context context, String adUnitId, zzbpq adapterCreator) {
        return null;
    }
}
