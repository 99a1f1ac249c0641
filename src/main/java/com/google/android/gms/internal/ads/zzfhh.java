/*
 * Runnable that, when run, calls zzg() on the zzg() target of the given zzfhl's zze_2.
 */
package com.google.android.gms.internal.ads;

final class zzfhh
    implements Runnable
{

    public zzfhh(zzfhl adservicehost)
    {
        zza = adservicehost;
    }

    @Override
    public final void run()
    {
        zza.zze_2.zzg().zzg();
    }

    private final zzfhl zza;
}
