/*
 * Future-chaining function that hands a zzgeu to zzgkq.zzh and then yields true, so the next step
 * sees a Boolean once zzh returns.
 */
package com.google.android.gms.internal.ads;

final class zzgkh implements zzgsa {

    private final zzgkq zza;

    public zzgkh(zzgkq signaler) {
        this.zza = signaler;
    }

    @Override
    public final Object apply(Object obj) {
        this.zza.zzh((zzgeu) obj);
        return new Boolean(true);
    }
}
