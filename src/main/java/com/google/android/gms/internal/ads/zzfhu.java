/*
 * zzfgp action that builds a zzcce from the stored zzcau's zzb() and zzc(), then passes it with
 * the two stored strings, in constructor order, to zze on a zzcbv argument.
 */
package com.google.android.gms.internal.ads;

final class zzfhu
    implements zzfgp
{

    public zzfhu(zzcau sourcespec, String s, String s1)
    {
        zza = sourcespec;
        zzb = s;
        zzc = s1;
    }

    @Override
    public final void zza(Object obj)
    {
        obj = (zzcbv)obj;
        zzcau sourcespec = zza;
        ((zzcbv) (obj)).zze(new zzcce(sourcespec.zzb(), sourcespec.zzc()), zzb, zzc);
    }

    private final String zzb;
    private final String zzc;
    private final zzcau zza;
}
