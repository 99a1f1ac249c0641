package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for zzayu, the Google Mobile Ads SDK's base binder stub (obfuscated internal; no
 * registry serves it). It registers itself under its descriptor and hands each incoming
 * transaction to {@link #zzde}; it loads no ad and reports nothing by itself.
 */
public class zzayu extends Binder implements IInterface {
    protected zzayu(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        return zzde(code, data, reply, flags);
    }

    /** Handles one transaction; false for a code this stub does not know. */
    public boolean zzde(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }
}
