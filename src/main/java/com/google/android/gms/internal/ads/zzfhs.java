/*
 * zzfgp action that casts its argument to zzcba and calls zzk with the stored int.
 */
package com.google.android.gms.internal.ads;

final class zzfhs
    implements zzfgp
{

    public zzfhs(int i)
    {
        zza = i;
    }

    @Override
    public final void zza(Object obj)
    {
        ((zzcba)obj).zzk(zza);
    }

    private final int zza;
}
