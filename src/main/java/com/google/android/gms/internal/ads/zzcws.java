/*
 * Provider that returns the holder's callback exactly as stored, which is null when the holder was
 * built without one.
 */
package com.google.android.gms.internal.ads;

public final class zzcws implements zzilu {

private final zzcwq zza;

    @Override
    public final Object zzb() {
        zzcwq responseHolder = this.zza;

        return responseHolder.zzc();
    }

private zzcws(zzcwq holder) {
        this.zza = holder;
    }

public static zzcws zza(zzcwq holder) {
        return new zzcws(holder);
    }
}
