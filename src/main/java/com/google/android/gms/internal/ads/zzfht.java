/*
 * zzfgp action that copies zzb() and zzc() from the stored zzcau into a new zzcce and hands that
 * to zzg on a zzcbq argument.
 */
package com.google.android.gms.internal.ads;

final class zzfht
    implements zzfgp
{

    public zzfht(zzcau sourcespec)
    {
        zza = sourcespec;
    }

    @Override
    public final void zza(Object obj)
    {
        obj = (zzcbq)obj;
        zzcau sourcespec = zza;
        ((zzcbq) (obj)).zzg(new zzcce(sourcespec.zzb(), sourcespec.zzc()));
    }

    private final zzcau zza;
}
