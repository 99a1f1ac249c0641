/*
 * Runnable that hands a captured zze to zzdJ on the zzf() target of the given zzfhl's zze_2. Both
 * values are fixed at construction, so the call can run later on another thread.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

final class zzfhi
    implements Runnable
{

    public zzfhi(zzfhl adservicehost, zze event)
    {
        zza = adservicehost;
        zzb = event;
    }

    @Override
    public final void run()
    {
        zza.zze_2.zzf().zzdJ(zzb);
    }

    private final zze zzb;
    private final zzfhl zza;
}
