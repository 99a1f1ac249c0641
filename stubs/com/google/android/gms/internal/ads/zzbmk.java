package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

/**
 * Stand-in for zzbmk, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the binder interface of the SDK's initialization-status response; zzb hands it the adapter statuses. It loads no ad and reports nothing.
 */
public interface zzbmk extends IInterface {
    void zzb(List statuses) throws RemoteException;
}
