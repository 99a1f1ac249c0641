/*
 * zzfgp action that calls zze on a zzcav with the stored zzcau and both strings, whereas zzfhu
 * first converts the zzcau into a zzcce.
 */
package com.google.android.gms.internal.ads;

final class zzfhw
    implements zzfgp
{

    public zzfhw(zzcau sourcespec, String s, String s1)
    {
        zza = sourcespec;
        zzb = s;
        zzc = s1;
    }

    @Override
    public final void zza(Object obj)
    {
        ((zzcav)obj).zze(zza, zzb, zzc);
    }

    private final String zzb;
    private final String zzc;
    private final zzcau zza;
}
