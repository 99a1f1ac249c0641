/*
 * zzfgp action that casts its argument to zzcbu and passes the stored int to zzf.
 */
package com.google.android.gms.internal.ads;

final class zzfhr
    implements zzfgp
{

    public zzfhr(int i)
    {
        zza = i;
    }

    @Override
    public final void zza(Object obj)
    {
        ((zzcbu)obj).zzf(zza);
    }

    private final int zza;
}
