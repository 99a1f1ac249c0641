/*
 * zzfgp action that passes the whole stored zze to zzi on a zzcbq argument.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

final class zzfhx
    implements zzfgp
{

    public zzfhx(zze event)
    {
        zza = event;
    }

    @Override
    public final void zza(Object obj)
    {
        ((zzcbq)obj).zzi(zza);
    }

    private final zze zza;
}
