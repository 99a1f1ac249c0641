package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for zzbgm, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the binder interface of an ad delegate; zzl says whether its ad is loaded. It loads no ad and
 * reports nothing.
 */
public interface zzbgm extends IInterface {
    /** Whether the delegate's ad is loaded. */
    boolean zzl() throws RemoteException;
}
