package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import com.google.android.gms.dynamic.IObjectWrapper;


/**
 * Stand-in for zzblj, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * turns the ad module's binder into a zzblk; the stand-in's creator makes nothing. It loads no ad and reports nothing.
 */
public final class zzblj {
    private zzblj() {
    }

    /** A creator for [binder]; null for null. Its zze creates nothing (null). */
    public static zzblk zzb(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.h5.client.IH5AdsManagerCreator");
        if (local instanceof zzblk) {
            return (zzblk) local;
        }
        return (context, adapterCreator, clientVersion, listener) -> null;
    }
}
