package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import com.google.android.gms.dynamic.IObjectWrapper;


/**
 * Stand-in for zzbtl, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * turns the ad module's binder into a zzbtm; the stand-in's creator makes nothing. It loads no ad and reports nothing.
 */
public final class zzbtl {
    private zzbtl() {
    }

    /** A creator for [binder]; null for null. Its zze creates nothing (null). */
    public static zzbtm zzb(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
        if (local instanceof zzbtm) {
            return (zzbtm) local;
        }
        return (context, adapterCreator, clientVersion) -> null;
    }
}
