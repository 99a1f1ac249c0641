/*
 * Each attempt's list index, kept in zza, is its rank, and lower ranks are preferred; zzb holds
 * attempts not yet started and zzd those running. zzens takes attempts through zza and reports
 * outcomes through zzb and zzc, which may replace the kept response zzf. Once no attempt that
 * could beat it remains, zzi settles the shared future with zzf or a code-3 zzeom.
 */
package com.google.android.gms.internal.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tracks the pending and started attempts of one request, the best response
 * so far, and whether the request can be completed.
 */
final class zzent {

    private final zzeoi zzj;
    private final int zzi;
    private final String zzh;
    private final Map zza = new HashMap();
    private final List zzb = new ArrayList();
    private final List zzd = new ArrayList();
    private final Set zze = new HashSet();
    /**
     * Rank of the kept response; it is Integer.MAX_VALUE while none is kept, so any attempt
     * outranks it.
     */
    private int zzg = Integer.MAX_VALUE;
    private zzeoj zzf;
    private final zzhbo zzc;
    private zzfjk zzk;
    /**
     * Set when a zzav attempt is handed out and cleared by any outcome; while it is set, nothing
     * more is released.
     */
    private boolean zzl = false;

    public zzent(zzfjv request, zzeoi listener, zzhbo resultSink) {

        this.zzj =
                listener;

        int maxConcurrent = request.zzb.zzb.zzr;
        this.zzi = maxConcurrent;

        this.zzc =
                resultSink;

        this.zzh =
                zzeop.zzb(request);

        List attempts = request.zzb.zza;

        for (int i = 0; i < attempts.size(); i++) {

            zzfjk attempt =
                    (zzfjk) attempts.get(i);

            // An attempt listed twice keeps its later index, since put overwrites.
            zza.put(attempt, Integer.valueOf(i));
        }

        zzb.addAll(attempts);
    }

    private final synchronized boolean zze() {

        if (zzl) return false;

        List pending = this.zzb;

        if (!pending.isEmpty()) {

            zzfjk first =
                    (zzfjk) pending.get(0);

            // A zzav attempt at the head waits until nothing is running.
            if (first.zzav && !zzd.isEmpty()) return false;
        }

        if (zzd()) return false;

        if (zzd.size() >= zzi) return false;

        // Releases an attempt only if some pending attempt could still beat the kept response.
        return zzf(false);
    }

    private final synchronized boolean zzf(boolean useStricterCutoff) {

        // Pending attempts stay in list order, so ranks ascend and the scan can stop at the first
        // rank above zzg. For example, with zzg at 2, pending ranks 1 and 3 give true, while
        // pending ranks 3 and 4 give false. With false passed, attempts whose id is running are
        // skipped.
        for (zzfjk attempt : (List<zzfjk>) zzb) {

            Integer posObj = (Integer) zza.get(attempt);

            int position =
                    posObj != null ? posObj : Integer.MAX_VALUE;

            if (!useStricterCutoff && zze.contains(attempt.zzat)) continue;

            if (position < zzg) return true;
            if (position > zzg) return false;
        }

        return false;
    }

    private final synchronized boolean zzg() {

        for (zzfjk attempt : (List<zzfjk>) zzd) {

            Integer posObj = (Integer) zza.get(attempt);

            int position =
                    posObj != null ? posObj : Integer.MAX_VALUE;

            if (position < zzg) return true;
        }

        return false;
    }

    private final synchronized boolean zzh() {

        // Completion waits while any running attempt, or any pending one (even one whose id is
        // running), could still win.
        return zzf(true) || zzg();
    }

    private final synchronized void zzi() {

        zzj.zzd(zzk);

        zzeoj resp =
                this.zzf;

        if (resp != null) {
            zzc.zza(resp);
        } else {

            zzc.zzb(
                    new zzeom(3, zzh)
            );
        }
    }

    public final synchronized zzfjk zza() {

        if (!zze()) return null;

        List pending = this.zzb;

        for (int idx = 0; idx < pending.size(); idx++) {

            zzfjk current =
                    (zzfjk) pending.get(idx);

            String id =
                    current.zzat;

            // Attempts sharing a running id are skipped; empty ids are never recorded, so they
            // never block others.
            if (zze.contains(id)) continue;

            if (current.zzav) zzl = true;

            if (!TextUtils.isEmpty(id)) zze.add(id);

            zzd.add(current);

            return (zzfjk) pending.remove(idx);
        }

        return null;
    }

    public final synchronized void zzb(
            zzeoj resp,
            zzfjk attempt) {

        zzl = false;

        zzd.remove(attempt);

        // After the result is settled, late responses go to zzm and are not kept.
        if (zzd()) {

            resp.zzm();

            return;
        }

        Integer posObj =
                (Integer) zza.get(attempt);

        int position =
                posObj != null
                        ? posObj
                        : Integer.MAX_VALUE;

        // A response ranked below the kept one is reported through zzf and dropped.
        if (position > zzg) {

            zzj.zzf(attempt);

            return;
        }

        // For example, with a kept rank of 2 and a new rank of 1, the rank-2 attempt is reported
        // through zzf and zzg becomes 1.
        if (zzf != null) {

            zzj.zzf(zzk);
        }

        zzg = position;

        zzf = resp;

        zzk = attempt;

        if (!zzh()) zzi();
    }

    public final synchronized void zzc(
            Throwable throwable,
            zzfjk attempt) {

        zzl = false;

        zzd.remove(attempt);

        // Freeing the id lets another attempt with the same id start.
        zze.remove(attempt.zzat);

        if (!zzd() && !zzh()) zzi();
    }

    public final synchronized boolean zzd() {

        return zzc.isDone();
    }
}
