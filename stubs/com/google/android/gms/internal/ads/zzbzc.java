package com.google.android.gms.internal.ads;

import android.os.IBinder;


/**
 * Stand-in for zzbzc, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * turns the ad module's binder into a signal generator creator (zzbzd); it generates no signal. It loads no ad and reports nothing.
 */
public final class zzbzc {
    private zzbzc() {
    }

    /** A signal generator creator for [binder]; null for null. */
    public static zzbzd zzb(IBinder binder) {
        return binder == null ? null : new zzbzd();
    }
}
