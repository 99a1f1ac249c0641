package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.IBinder;


/**
 * Stand-in for zzfbt, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the builder of the mediation signal collector; the collector it builds collects no signal. It loads no ad and reports nothing.
 */
public final class zzfbt {
    private Context zza;

    public void zzb(Context context) {
        this.zza = context;
    }

    /** The built component (this builder holds all there is). */
    public zzfbt zzc() {
        return this;
    }

    /** The signal collector: a local binder that answers no transaction. */
    public zzfbx zzb() {
        final zzayu binder = new zzayu("com.google.android.gms.ads.internal.mediation.client.rtb.IRtbAdapter");
        return new zzfbx() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
