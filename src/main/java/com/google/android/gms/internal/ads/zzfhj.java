/*
 * Runnable that hands a captured zze to zzdJ on the zzg() target of the given zzfhl's zze_2; zzfhi
 * does the same through zzf() instead.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

final class zzfhj
    implements Runnable
{

    public zzfhj(zzfhl adservicehost, zze event)
    {
        zza = adservicehost;
        zzb = event;
    }

    @Override
    public final void run()
    {
        zza.zze_2.zzg().zzdJ(zzb);
    }

    private final zze zzb;
    private final zzfhl zza;
}
