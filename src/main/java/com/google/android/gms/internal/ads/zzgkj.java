/*
 * Future-chaining function that hands a zzfxq to zzgkq.zzj and then yields true, so the next step
 * sees a Boolean once zzj returns.
 */
package com.google.android.gms.internal.ads;

final class zzgkj implements zzgsa {

    private final zzgkq zza;

    public zzgkj(zzgkq signaler) {
        this.zza = signaler;
    }

    @Override
    public final Object apply(Object obj) {
        this.zza.zzj((zzfxq) obj);
        return new Boolean(true);
    }
}
