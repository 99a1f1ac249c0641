/*
 * zzfgp action that hands the stored zzcau unchanged to zzi on a zzcba argument.
 */
package com.google.android.gms.internal.ads;

final class zzfhv
    implements zzfgp
{

    public zzfhv(zzcau sourcespec)
    {
        zza = sourcespec;
    }

    @Override
    public final void zza(Object obj)
    {
        ((zzcba)obj).zzi(zza);
    }

    private final zzcau zza;
}
