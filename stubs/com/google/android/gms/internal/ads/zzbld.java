package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;


/**
 * Stand-in for zzbld, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the binder stub of the H5 ad event listener; zzc turns a remote binder into a zzble. It loads no ad and reports nothing.
 */
public abstract class zzbld extends zzayu implements zzble {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener";

    public zzbld() {
        super(DESCRIPTOR);
    }

    /** The local listener behind [binder], or a plain proxy to the remote one; null for null. */
    public static zzble zzc(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof zzble) {
            return (zzble) local;
        }
        return new zzble() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
