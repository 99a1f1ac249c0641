/*
 * Listener that forwards the zzj field of each zzbdu it receives to the wrapped zzcdb.
 */
package com.google.android.gms.internal.ads;

public final class zzcwu implements zzbdv {

private final zzcdb zza;

    @Override
    public final void zzdj(zzbdu content) {
        this.zza.zza(content.zzj);
    }

public zzcwu(zzcdb listener) {
        this.zza = listener;
    }
}
