package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;


/**
 * Stand-in for zzbtm, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the creator of offline utils inside the ad module. zze creates nothing (null), as with no ad module loaded. It loads no ad and reports nothing.
 */
public interface zzbtm {
    zzbtj zze(IObjectWrapper context, zzbpq adapterCreator, int clientVersion) throws RemoteException;
}
