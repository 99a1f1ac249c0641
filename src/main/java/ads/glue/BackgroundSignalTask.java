/*
 * Runnable that builds a zzavy config from the enabled flag and the manager's version info field
 * a. It then calls zzazr.zza with a context, that config and the manager's m flag, and runs zzm on
 * the result. The start time is read before the try block, so a NullPointerException anywhere
 * inside it is reported through h.zzc with code 2027 and the elapsed milliseconds.
 */
package ads.glue;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.internal.ads.zzavx;
import com.google.android.gms.internal.ads.zzavy;
import com.google.android.gms.internal.ads.zzazr;

public final class BackgroundSignalTask implements Runnable {
    public final boolean enabled;
    public final zzk adsManager;

    public BackgroundSignalTask(zzk adsManager, boolean enabled) {
        this.adsManager = adsManager;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        boolean enabled = this.enabled;
        zzk manager = this.adsManager;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            Context context = manager.j;
            VersionInfoParcel versionInfoParcel = manager.l;
            boolean managerFlag = manager.m;
            zzavx builder = zzavy.zze();
            builder.zzb(enabled);
            builder.zza(versionInfoParcel.a);
            zzavy signalConfig = (zzavy) builder.zzbm();
            // The application context is used when one exists; otherwise the manager's own context
            // is kept.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            zzazr.zza(context, signalConfig, managerFlag).zzm();
        } catch (NullPointerException e) {
            manager.h.zzc(2027, System.currentTimeMillis() - currentTimeMillis, e);
        }
    }
}
