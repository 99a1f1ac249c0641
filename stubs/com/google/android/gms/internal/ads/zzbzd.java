package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

/**
 * Stand-in for zzbzd, an obfuscated internal of the Google Mobile Ads SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class zzbzd {
    /** The SDK's error reporter for [context]: it reports nothing. */
    public static zzbzd zza(Context context) {
        return new zzbzd();
    }

    /** Records a caught SDK error: the stand-in reports nothing. */
    public void zzh(Throwable error, String where) {
    }

    /** The signal generator creator's factory: it creates no signal generator (null). */
    public Object zze(Object a0, Object a1, Object a2) throws RemoteException {
        return null;
    }
}
