/*
 * zzfgp action that passes only field a of the stored zze to zzh on a zzcbq argument.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

final class zzfhy
    implements zzfgp
{

    public zzfhy(zze event)
    {
        zza = event;
    }

    @Override
    public final void zza(Object obj)
    {
        ((zzcbq)obj).zzh(zza.a);
    }

    private final zze zza;
}
