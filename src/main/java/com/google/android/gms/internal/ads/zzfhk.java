/*
 * Runnable that calls zzg() on the zzf() target of zzfhl's zze_2; zzfhh does the same through
 * zzg().
 */
package com.google.android.gms.internal.ads;

final class zzfhk
    implements Runnable
{

    public zzfhk(zzfhl adservicehost)
    {
        zza = adservicehost;
    }

    @Override
    public final void run()
    {
        zza.zze_2.zzf().zzg();
    }

    private final zzfhl zza;
}
