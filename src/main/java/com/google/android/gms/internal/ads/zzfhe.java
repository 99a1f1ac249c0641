/*
 * Builds a rewarded-ad object from three injected providers each time zzb is called, returning
 * either a plain zzfgr or a fully wired zzfgi. It resolves a Context, a zzflo and a zzfmg, reads
 * flag values through zzd together with a zzced taken from shared state, and only when those
 * checks pass asks the zzfmg for a loader of kind zzflw.Rewarded.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzfhe
    implements zzilu
{

    private zzfhe(zzimd provider, zzimd provider1, zzimd provider2)
    {
        zza = provider;
        zzb = provider1;
        zzc = provider2;
    }

    public static zzfhe zzc(zzimd provider, zzimd provider1, zzimd provider2)
    {
        return new zzfhe(provider, provider1, provider2);
    }

    @Override
    public final zzfhb zzb()
    {
        Context context = (Context)zza.zzb();
        zzflo adrequestconfig = (zzflo)zzb.zzb();
        zzfmg adloaderfactory = (zzfmg)zzc.zzb();
        zzced settings;
        boolean flag = false;
        // The zzhm flag picks which of two zzced sources, zzi or zzj, is read; either result may
        // be null, which the next check allows for.
        if (((Boolean)com.google.android.gms.ads.internal.client.zzba.e.c.zzd(zzbhv.zzhm)).booleanValue())
        {
            settings = com.google.android.gms.ads.internal.zzt.D.h.zzo().zzi();
        } else
        {
            settings = com.google.android.gms.ads.internal.zzt.D.h.zzo().zzj();
        }
        if (settings != null && settings.zzi())
        {
            flag = true;
        }
        // Falls back to zzfgr when the zzho value is zero or below, or when zzhl is set and flag
        // stayed false; for example, a zzho of 0 returns zzfgr whatever the other values are.
        if (((Integer)com.google.android.gms.ads.internal.client.zzba.e.c.zzd(zzbhv.zzho)).intValue() <= 0 || ((Boolean)com.google.android.gms.ads.internal.client.zzba.e.c.zzd(zzbhv.zzhl)).booleanValue() && !flag)
        {
            return new zzfgr();
        }
        Object obj = new zzfgd();
        // The zzfgd is wrapped in a zzfge for the factory, and obj is then reused to hold the
        // returned zzfmf, whose zza and zzb fields feed zzfgi below.
        obj = adloaderfactory.zza(zzflw.Rewarded, context, adrequestconfig, new zzfge(((zzfgd) (obj))));
        zzfgs rewardedadlisteneradapter = new zzfgs(new zzfgr());
        return new zzfgi(rewardedadlisteneradapter, new zzfgo(((zzfmf) (obj)).zza, zzcew.zza), ((zzfmf) (obj)).zzb, ((zzfmf) (obj)).zza.zze().zzf, zzcew.zza);
    }

    private final zzimd zza;
    private final zzimd zzc;
    private final zzimd zzb;
}
