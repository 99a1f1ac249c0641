package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;


/**
 * Stand-in for zzbpp, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the binder stub of the adapter creator; zzf turns a remote binder into a zzbpq. It loads no ad and reports nothing.
 */
public abstract class zzbpp extends zzayu implements zzbpq {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator";

    public zzbpp() {
        super(DESCRIPTOR);
    }

    /** The local creator behind [binder], or a plain proxy to the remote one; null for null. */
    public static zzbpq zzf(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof zzbpq) {
            return (zzbpq) local;
        }
        return new zzbpq() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
