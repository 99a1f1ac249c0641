package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for zzayt, the Google Mobile Ads SDK's base binder proxy (obfuscated internal; no
 * registry serves it). It writes the interface token and sends transactions to the remote binder
 * it was given; it loads no ad and reports nothing by itself.
 */
public class zzayt implements IInterface {
    private final IBinder zza;
    private final String zzb;

    protected zzayt(IBinder remote, String descriptor) {
        this.zza = remote;
        this.zzb = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return zza;
    }

    /** A fresh request parcel that starts with the interface token. */
    protected final Parcel zza() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(zzb);
        return data;
    }

    /** Sends transaction [code] and returns the reply parcel (the caller recycles it). */
    protected final Parcel zzda(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            zza.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /** Sends transaction [code] and waits for it, reading no result. */
    protected final void zzdb(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            zza.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
