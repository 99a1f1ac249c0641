/*
 * Base class for an object built from a zzcwx bundle, whose eleven parts it copies once at
 * construction and never replaces. Its methods forward to those parts: zzd, zzj and zzm call
 * collaborators, while zzq, zzs and the getters read state. zzt reports timing for entries in the
 * request's zzaC list. Subclasses can override zzd and zzj and read zza and zzb directly.
 */
package com.google.android.gms.internal.ads;

import java.util.Iterator;
import java.util.List;

public class zzcwy implements zzeoj {

protected final zzfjv zza;
protected final zzfjk zzb;
private final zzdcv zzc;
private final zzddi zzd;
private final zzfgy zze;
private final zzdbp zzf;
private final zzdgn zzg;
private final zzddm zzh;
private final zzdjs zzi;
private final zzdas zzj;
private final zzdzt zzk;

    public void zzd() {
        this.zzc.zzc(null);
    }

    public void zzj() {
        this.zzd.zzg();
        // zzh receives this object only after zzd.zzg has run.
        this.zzh.zza(this);
    }

    @Override
    public final void zzm() {
        this.zzi.zzi();
    }

    public final zzdfm zzq() {
        return this.zzg.zzn();
    }

    public final boolean zzs() {
        return this.zzb.zzaq;
    }

    public final void zzt() {
        final List<zzdzu> incisions = this.zzb.zzaC;
        // Returns early when the list is null or empty or no zzdzt was given, so zzk is never
        // dereferenced as null below.
        if (incisions == null || incisions.isEmpty() || this.zzk == null)
            return;

        zzbhm flag = zzbhv.zziL;
        // Runs only when the zziL flag reads true; the isEmpty test here repeats the guard above.
        if (((Boolean) com.google.android.gms.ads.internal.client.zzba.e.c.zzd(flag)).booleanValue() && !incisions.isEmpty()) {
            Iterator<zzdzu> iterator = incisions.iterator();

            while (iterator.hasNext()) {

                zzdzu incision = (zzdzu) iterator.next();
                int[] checklist = incision.zzb;
                int length = checklist.length;

                // Sends at most one report per entry, because of the break at the first 1. For
                // example, an entry with zza 500 and array {0,1,1} gives a single call
                // zzk.zza(500, 1, now).
                for (int index = 0; index < length; index++) {

                    if (checklist[index] == 1) {
                        long timestamp = incision.zza;
                        // getClass only forces a null check on that field; the time itself comes
                        // from System.currentTimeMillis.
                        com.google.android.gms.ads.internal.zzt.D.k.getClass();
                        long now = System.currentTimeMillis();

                        this.zzk.zza(timestamp, 1, now);
                        break;
                    }
                }
            }
        }
    }

public zzcwy(zzcwx container) {
        this.zza = container.zza();
        this.zzb = container.zzb();
        this.zzc = container.zzc();
        this.zzd = container.zzd();
        this.zze = container.zze();
        this.zzf = container.zzf();
        this.zzg = container.zzg();
        this.zzh = container.zzh();
        this.zzi = container.zzi();
        this.zzj = container.zzj();
        this.zzk = container.zzk();
    }

public final zzdcv zzl() {
        return this.zzc;
    }

public final zzdbp zzn() {
        return this.zzf;
    }

public final zzdas zzo() {
        return this.zzj;
    }

public final zzfgy zzp() {
        return this.zze;
    }

public final zzfjv zzr() {
        return this.zza;
    }
}
