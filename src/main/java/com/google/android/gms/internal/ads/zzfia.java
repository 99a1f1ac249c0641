/*
 * zzfgp action that passes the stored zze to zzg on a zzcbu argument.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

final class zzfia
    implements zzfgp
{

    public zzfia(zze event)
    {
        zza = event;
    }

    @Override
    public final void zza(Object obj)
    {
        ((zzcbu)obj).zzg(zza);
    }

    private final zze zza;
}
