/*
 * Static factory for zzegl. The provider method zzb always throws, so instances are obtained only
 * through zza.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.Executor;

public final class zzegm implements zzilu {
    public static zzegl zza(zzcmo adsComponent, Context context, Executor executor) {
        return new zzegl(adsComponent, context, executor);
    }

    @Override
    public final Object zzb() {
        throw null;
    }
}
