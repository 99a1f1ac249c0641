package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzcnd implements zzilu {

    private final zzimd zza;

    private zzcnd(
            zzcmq holder,
            zzimd contextProvider
    ) {
        this.zza = contextProvider;
    }

    @Override
    public final String zzb() {
        // zza must be a zzcmx or the cast throws. The holder is ignored, and zzfkz.zza is looked
        // up again on every call.
        Context context =
                ((zzcmx) this.zza)
                        .zza();

        zzfkz gmsCoreAdapter =
                zzfkz.zza(context);

        return gmsCoreAdapter.zze();
    }

    public static zzcnd zzc(
            zzcmq holder,
            zzimd contextProvider
    ) {
        return new zzcnd(holder, contextProvider);
    }
}
