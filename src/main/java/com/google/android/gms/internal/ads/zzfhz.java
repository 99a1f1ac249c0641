/*
 * zzfgp action that casts its argument to zzdq and passes the stored zzt to U0; an argument that
 * is not a zzdq throws ClassCastException.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzt;

final class zzfhz
    implements zzfgp
{

    public zzfhz(zzt type)
    {
        zza = type;
    }

    @Override
    public final void zza(Object obj)
    {
        ((zzdq)obj).U0(zza);
    }

    private final zzt zza;
}
