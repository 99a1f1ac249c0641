package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.nonagon.devicetier.DeviceTierManager;

import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Abstract root component. zzH builds one instance per process and caches it in zza.
 */
public abstract class zzcmo implements zzcqv {
    private static zzcmo zza;

    /**
     * Synchronized and cached, so repeated or concurrent calls return the first instance built and
     * ignore their own arguments.
     */
    private static synchronized zzcmo zzH(
            Context appContext,
            zzbuh configInfo,
            int versionCode,
            boolean debugMode,
            int adMobModulesVersion,
            zzcny adMobUtil) {

        if (zza != null) {
            return zza;
        }

        com.google.android.gms.ads.internal.zzt adsServices =
                com.google.android.gms.ads.internal.zzt.D;

        adsServices.k.getClass();
        // Taken before any initialisation below and stored in the request info as the start time.
        long startTime = System.currentTimeMillis();

        // Runs before any flag is read through config.c.zzd below.
        zzbhv.zza(appContext);

        if ((Boolean) zzbjn.zze.zze()) {
            zzbhg.zza(appContext);
        }

        zzfkz gmscoreInstance = zzfkz.zza(appContext);
        VersionInfoParcel safeBrowsingVersionInfo =
                gmscoreInstance.zzb(260480000, false, adMobModulesVersion);

        gmscoreInstance.zzc(configInfo);

        zzcon builder = new zzcon(null);

        zzcmp requestInfoBuilder = new zzcmp();
        requestInfoBuilder.zza(safeBrowsingVersionInfo);
        requestInfoBuilder.zzb(appContext);
        requestInfoBuilder.zzc(startTime);

        zzcmq contextHolder = new zzcmq(requestInfoBuilder, null);
        builder.zza(contextHolder);
        builder.zzb(new zzcpk(adMobUtil));

        zzcmo adsComponent = builder.zzc();

        com.google.android.gms.ads.internal.client.zzba config =
                com.google.android.gms.ads.internal.client.zzba.e;

        if ((Boolean) config.c.zzd(zzbhv.zzpj)) {
            adsServices.e.zza(zzfnf.zzc(),
                    adsComponent.zzD(), appContext);
            adsServices.e.zzb();
        }

        ((zzedg) ((zzcoc) adsComponent).zzs.zzb()).zza();
        ((zzcmh) ((zzcoc) adsComponent).zzr.zzb())
                .zza(appContext, safeBrowsingVersionInfo);

        adsServices.h.zze(appContext, safeBrowsingVersionInfo,
                adsComponent.zzD());

        adsServices.j.zza(appContext);

        adsServices.c.C(appContext);
        adsServices.c.D(appContext);
        com.google.android.gms.ads.internal.util.zzd.a(appContext);

        adsServices.g.zza(appContext);
        adsServices.A.a(appContext);

        // When zzpF is on, zzpE is never consulted. zzE().zza runs only if the package name
        // exactly matches one entry of the comma-separated zzpG list. An empty list matches
        // nothing, and spaces around commas prevent a match.
        if ((Boolean) config.c.zzd(zzbhv.zzpF)) {
            String packageList = (String) config.c.zzd(zzbhv.zzpG);
            if (!packageList.isEmpty()) {
                String packageName = appContext.getPackageName();

                if (Arrays.asList(packageList.split(",")).contains(packageName)) {
                    adsComponent.zzE().zza(adsServices.g);
                }
            }
        } else if ((Boolean) config.c.zzd(zzbhv.zzpE)) {
            adsComponent.zzE().zza(adsServices.g);
        }

        if ((Boolean) config.c.zzd(zzbhv.zzpP)) {
            DeviceTierManager tierManager =
                    (DeviceTierManager) ((zzcoc) adsComponent).zzm.zzb();

            // Loads the stored tier only once, guarded by b. A missing preference falls back to
            // UNKNOWN's value. A stored value that fromValue maps to null leaves c unchanged, but
            // b is still set.
            if (!tierManager.b.get()) {
                Context context = tierManager.a;
                String PREFERENCE_FILE = "admob";
                final String ADVERTISED_MEMORY_TIER = "advertised_memory_tier";

                int tierValue = context.getSharedPreferences(PREFERENCE_FILE, 0)
                        .getInt(ADVERTISED_MEMORY_TIER,
                                DeviceTierManager.AdvertisedMemoryTier.UNKNOWN.getValue());

                DeviceTierManager.AdvertisedMemoryTier storedTier =
                        DeviceTierManager.AdvertisedMemoryTier.fromValue(tierValue);

                if (storedTier != null) {
                    tierManager.c.set(storedTier);
                }
                tierManager.b.set(Boolean.TRUE);
            }
        }

        ((com.google.android.gms.ads.internal.util.zzbz) ((zzcoc) adsComponent).zzay.zzb()).a();

        zzcdf.zzb(appContext);

        // Runs only when zzhh is on and zzbj is off.
        if ((Boolean) config.c.zzd(zzbhv.zzhh)
                && !(Boolean) config.c.zzd(zzbhv.zzbj)) {
            new zzeiz(appContext, safeBrowsingVersionInfo,
                    new zzbgu(new zzbgz(appContext)),
                    new zzeie(new zzeia(appContext),
                            (zzhbf) ((zzcoc) adsComponent).zzd.zzb()))
                    .zza(adsServices.h.zzo().zzx());
        }

        if ((Boolean) config.c.zzd(zzbhv.zzpy)) {
            adsComponent.zzg().zza();
        }

        // Cached only after every step above has finished. If any step throws, zza stays null and
        // the next call starts over from the beginning.
        zza = adsComponent;
        return adsComponent;
    }

    /**
     * Always passes debugMode false and the same fixed version code used in zzH.
     */
    public static zzcmo zza(Context context, zzbuh configInfo, int adMobModulesVersion) {
        zzcny adMobUtil = new zzcny();
        return zzH(context, configInfo, 260480000, false, adMobModulesVersion, adMobUtil);
    }

    @Override
    public final zzcdy zzF() {
        return zzG();
    }

    @Override
    public final zzfcr zzy(zzcai request, int errorCode) {
        // Wraps the request and error code in a zzfdu and delegates to zzz.
        return zzz(new zzfdu(request, errorCode));
    }

    public abstract zzeah zzA();
    public abstract zzfkt zzB();
    public abstract zzect zzC();
    public abstract zzdyq zzD();
    public abstract zzdvz zzE();
    public abstract zzcdy zzG();
    public abstract Executor zzb();
    public abstract ScheduledExecutorService zzc();
    public abstract zzdex zzd();
    public abstract zzcpw zze();
    public abstract zzfse zzf();
    public abstract zzegl zzg();
    public abstract zzegn zzh();
    public abstract zzcvu zzi();
    public abstract zzffz zzj();
    public abstract zzcud zzk();
    public abstract zzfel zzl();
    public abstract zzdmk zzm();
    public abstract zzfhp zzn();
    public abstract zzdng zzo();
    public abstract zzduv zzp();
    public abstract zzfjd zzq();
    public abstract com.google.android.gms.ads.nonagon.signalgeneration.zzw zzr();
    public abstract com.google.android.gms.ads.nonagon.signalgeneration.zzap zzs();
    public abstract com.google.android.gms.ads.nonagon.signalgeneration.zzq zzt();
    public abstract zzejw zzu();
    public abstract zzflc zzv();
    public abstract zzebw zzw();
    public abstract zzfpm zzx();

    public abstract zzfcr zzz(zzfdu request);
}
