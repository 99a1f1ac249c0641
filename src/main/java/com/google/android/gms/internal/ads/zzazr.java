/*
 * Shared manager that loads a downloaded program and asks it for signal strings. zzs builds one
 * instance with its stores, loader and logger, loads any installed program (zzc) and may schedule
 * a refresh (zzm). zzm queues zzazq on the executor; it calls zzn, which fetches a newer program,
 * installs it through the legacy or newer store depending on a flag, and hands it to the loader.
 * Each signal call (zzf, zzj, zzl) refreshes sensor and view inputs, may trigger zzm, and returns
 * "" until some program is loaded.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class zzazr implements zzazu {
    /**
     * Single process-wide instance, created on first zzs call.
     */
    private static zzazr zzb;
    private final zzfya zzf;
    private final Context zzc;
    private final Executor zzi;
    private final zzfwh zzh;
    private final zzbcy zzj;
    private final zzfxr zzd;
    private final zzfxy zze;
    /**
     * True while a zzazq refresh runs; guarded by zzp and also read without the lock in zzm's fast
     * path.
     */
    private volatile boolean zzq;
    private final Object zzp = new Object();
    /**
     * Epoch seconds of the last install in zzn; starting at 0 lets the first zzm check pass.
     */
    volatile long zza = 0;
    private final zzbbl zzm;
    private final zzbbd zzn;
    private final zzbaw zzg;
    /**
     * Becomes true once the loader accepts a program, in zzc or zzn.
     */
    private volatile boolean zzr = false;
    private final zzbau zzo;
    private final zzfxx zzk;
    /**
     * Counted down after the first load in zzc succeeds or when any zzn attempt ends.
     */
    private final CountDownLatch zzl = new CountDownLatch(1);

    public zzazr(Context context, zzfwh eventLogger, zzfxr legacyStore, zzfxy programStore, zzfya programLoader, zzbaw signalCollector, Executor executor, zzfwc fileVerifier, zzbcy vmConfig, zzbbl sensorSignals, zzbbd viewSignals, zzbau stackSignals) {
        this.zzc = context;
        this.zzh = eventLogger;
        this.zzd = legacyStore;
        this.zze = programStore;
        this.zzf = programLoader;
        this.zzg = signalCollector;
        this.zzi = executor;
        this.zzj = vmConfig;
        this.zzm = sensorSignals;
        this.zzn = viewSignals;
        this.zzo = stackSignals;
        this.zzr = false;
        // The verifier is wrapped so installs see a plain true or false.
        this.zzk = new zzazp(this, fileVerifier);
    }

    /**
     * Builds the config from the client info; only the first call's context, config and flag take
     * effect.
     */
    public static synchronized zzazr zza(Context context, zzavy clientInfo, boolean loggerFlag) {
        zzazr instance;
        synchronized (zzazr.class) {
            zzfwi configBuilder = zzfwj.zzh();
            configBuilder.zza(clientInfo.zza());
            configBuilder.zzb(clientInfo.zzb());
            zzfwj config = configBuilder.zzh();
            // Each call creates a new cached thread pool, though later calls return the existing
            // instance.
            instance = zzs(context, Executors.newCachedThreadPool(), config, loggerFlag);
        }
        return instance;
    }

    private static synchronized zzazr zzs(Context context, Executor executor, zzfwj config, boolean loggerFlag) {
        zzazr instance;
        synchronized (zzazr.class) {
            if (zzb == null) {
                zzfwh eventLogger = zzfwh.zza(context, executor, loggerFlag);
                zzbaf deviceSignals = zzbaf.zza(context);
                zzbbl sensorSignals = zzbbl.zza(context, executor);
                zzbbd viewSignals = new zzbbd();
                zzbau stackSignals = new zzbau();
                zzfwx signalStore = zzfwx.zza(context, executor, eventLogger, config);
                zzbav contextInfo = new zzbav(context);
                zzbbj contextCollector = new zzbbj(context, contextInfo);
                zzbaw signalCollector = new zzbaw(config, signalStore, contextCollector, contextInfo, deviceSignals, sensorSignals, viewSignals, stackSignals);
                zzbcy vmConfig = zzfxe.zzb(context, eventLogger);
                zzfwc fileVerifier = new zzfwc();
                zzfxr legacyStore = new zzfxr(context, vmConfig);
                zzfxf latencyReporter = new zzazo(eventLogger);
                // A runtime flag passed into the newer program store.
                boolean booleanValue = ((Boolean) zzba.e.c.zzd(zzbhv.zzdl)).booleanValue();
                zzfxy programStore = new zzfxy(context, vmConfig, latencyReporter, booleanValue);
                zzfya programLoader = new zzfya(context, signalCollector, eventLogger, fileVerifier, false);
                zzb = new zzazr(context, eventLogger, legacyStore, programStore, programLoader, signalCollector, executor, fileVerifier, vmConfig, sensorSignals, viewSignals, stackSignals);
                // Load any installed program before the refresh check, so signals work while a
                // download is pending.
                zzb.zzc();
                zzb.zzm();
            }
            instance = zzb;
        }
        return instance;
    }

    /**
     * Returns the stored program of the given type, or null when zzfxe.zza rejects the VM config;
     * flag zzdj picks the newer store over the legacy one.
     */
    private final zzfxq zzt(int type) {
        if (!zzfxe.zza(this.zzj)) {
            return null;
        }
        if (((Boolean) zzba.e.c.zzd(zzbhv.zzdj)).booleanValue()) {
            return this.zze.zzc(type);
        }
        return this.zzd.zzb(type);
    }

    public final synchronized void zzc() {
        long currentTimeMillis = System.currentTimeMillis();
        // Type 1 is the only type this class requests.
        zzfxq program = zzt(1);
        if (program == null) {
            // Code 4013 logs that no program was available to load, with the time spent looking.
            this.zzh.zzb(4013, System.currentTimeMillis() - currentTimeMillis);
            return;
        }
        if (this.zzf.zza(program)) {
            this.zzr = true;
            // Releases the latch only on success; a failed load leaves it for zzn to release.
            this.zzl.countDown();
        }
    }

    @Override
    public final void zzd(MotionEvent motionEvent) {
        zzfwk program = this.zzf.zzb();
        if (program != null) {
            try {
                // Touches feed only the currently loaded program; with none loaded they are
                // dropped.
                program.zzd(null, motionEvent);
            } catch (zzfxz e) {
                // The exception supplies its own error code; -1 means no latency.
                this.zzh.zzc(e.zza(), -1, e);
            }
        }
    }

    @Override
    public final void zze(int x, int y, int duration) {
        // Synthesizes a touch only when flag zznt is on; otherwise the call does nothing.
        if (((Boolean) zzba.e.c.zzd(zzbhv.zznt)).booleanValue()) {
            DisplayMetrics displayMetrics = this.zzc.getResources().getDisplayMetrics();
            if (displayMetrics != null) {
                // Coordinates are scaled from dp to pixels: x=10 with density 2.0 gives 20.0.
                // Action 0 is down.
                MotionEvent obtain = MotionEvent.obtain(0, 0, 0, ((float) x) * displayMetrics.density, ((float) y) * displayMetrics.density, 0.0f, 0.0f, 0, 0.0f, 0.0f, 0, 0);
                zzd(obtain);
                obtain.recycle();
                // Action 2 is a move at the same point.
                MotionEvent obtain2 = MotionEvent.obtain(0, 0, 2, ((float) x) * displayMetrics.density, ((float) y) * displayMetrics.density, 0.0f, 0.0f, 0, 0.0f, 0.0f, 0, 0);
                zzd(obtain2);
                obtain2.recycle();
                // Action 1 is up, with event time set to duration so the gesture lasts that long.
                obtain2 = MotionEvent.obtain(0, (long) duration, 1, ((float) x) * displayMetrics.density, ((float) y) * displayMetrics.density, 0.0f, 0.0f, 0, 0.0f, 0.0f, 0, 0);
                zzd(obtain2);
                obtain2.recycle();
            }
        }
    }

    @Override
    public final String zzf(Context context, String requestString, View view, Activity activity) {
        // Both signal sources are refreshed before the program reads them.
        this.zzm.zzb();
        this.zzn.zzc();
        // May schedule a background refresh; this call doesn't wait for it.
        zzm();
        zzfwk program = this.zzf.zzb();
        String signal = "";
        if (program == null) {
            return signal;
        }
        long currentTimeMillis = System.currentTimeMillis();
        signal = program.zzc(context, null, requestString, view, activity);
        // Code 5000 logs latency and the returned signal; zzl uses 5001 and zzj 5002.
        this.zzh.zzd(5000, System.currentTimeMillis() - currentTimeMillis, signal, null);
        return signal;
    }

    @Override
    public final String zzg(Context context, String requestString, View view) {
        return zzf(context, requestString, view, null);
    }

    @Override
    public final void zzh(View view) {
        this.zzg.zza(view);
    }

    @Override
    public final void zzi(StackTraceElement[] stackTrace) {
        this.zzo.zza(Arrays.asList(stackTrace));
    }

    @Override
    public final String zzj(Context context, View view, Activity activity) {
        this.zzm.zzb();
        // Unlike zzf, the view source is given the context and view.
        this.zzn.zzb(context, view);
        zzm();
        zzfwk program = this.zzf.zzb();
        if (program == null) {
            return "";
        }
        long currentTimeMillis = System.currentTimeMillis();
        String signal = program.zzb(context, null, view, activity);
        this.zzh.zzd(5002, System.currentTimeMillis() - currentTimeMillis, signal, null);
        return signal;
    }

    @Override
    public final String zzl(Context context) {
        this.zzm.zzb();
        this.zzn.zza();
        zzm();
        zzfwk program = this.zzf.zzb();
        if (program == null) {
            return "";
        }
        long currentTimeMillis = System.currentTimeMillis();
        String signal = program.zza(context, null);
        this.zzh.zzd(5001, System.currentTimeMillis() - currentTimeMillis, signal, null);
        return signal;
    }

    /**
     * Schedules a background program refresh when none is running, enough time has passed, and
     * zzfxe.zza accepts the VM config.
     */
    public final void zzm() {
        if (!this.zzq) {
            synchronized (this.zzp) {
                if (this.zzq) {
                    return;
                }
                // At most one refresh per hour.
                if (((System.currentTimeMillis() / 1000) - this.zza) < 3600) {
                    return;
                }
                // When a program is loaded, its own zze(3600) check must also allow the refresh;
                // with none loaded, only the time check applies.
                zzfxq current = this.zzf.zzc();
                if (current != null) {
                    if (!current.zze(3600)) {
                        return;
                    }
                }
                if (zzfxe.zza(this.zzj)) {
                    this.zzi.execute(new zzazq(this));
                }
            }
        }
    }

    /**
     * Fetches a program for type 1 and installs it when it differs from the installed one, logging
     * a code for each outcome. The latch is counted down on every path.
     */
    public final void zzn() {
        long currentTimeMillis = System.currentTimeMillis();
        String programVersion = null;
        String programHash = null;
        zzfxq program = zzt(1);
        if (program != null) {
            // Version and hash of the installed program are sent so the response can be checked
            // against them below.
            programVersion = program.zza().zza();
            programHash = program.zza().zzb();
        }
        zzfxv response;
        try {
            response = zzfwq.zza(this.zzc, 1, this.zzj, programVersion, programHash, "1", this.zzh);
            byte[] data = response.zzb;
            if (data == null || data.length == 0) {
                // Code 5009 marks an empty or missing response body.
                this.zzh.zzb(5009, System.currentTimeMillis() - currentTimeMillis);
                return;
            }
            zzbda signals;
            try {
                signals = zzbda.zzd(zzibz.zzs(data, 0, data.length), zzicn.zza());
            } catch (NullPointerException unused) {
                // A null-pointer failure while parsing is logged as 2030 and the response is
                // dropped.
                this.zzh.zzb(2030, System.currentTimeMillis() - currentTimeMillis);
                return;
            }
            // The response must carry a version, a hash and non-empty program bytes; otherwise it
            // falls through to 5010.
            if (!signals.zza().zza().isEmpty() && !signals.zza().zzb().isEmpty() && signals.zzc().zzz().length != 0) {
                program = zzt(1);
                zzbdg installedInfo;
                if (program == null) {
                    installedInfo = null;
                } else {
                    installedInfo = program.zza();
                }
                // Install only when nothing is installed or the version or hash differs; a
                // matching program logs 5010.
                if (installedInfo == null || !signals.zza().zza().equals(installedInfo.zza()) || !signals.zza().zzb().equals(installedInfo.zzb())) {
                    boolean installed;
                    zzfxx verifier = this.zzk;
                    int format = response.zzc;
                    if (((Boolean) zzba.e.c.zzd(zzbhv.zzdj)).booleanValue()) {
                        // With the newer store, format 3 installs without the verifier, format 4
                        // with it, and any other format logs 4009.
                        if (format == 3) {
                            installed = this.zze.zzb(signals);
                        } else if (format == 4) {
                            installed = this.zze.zza(signals, verifier);
                        } else {
                            this.zzh.zzb(4009, System.currentTimeMillis() - currentTimeMillis);
                            return;
                        }
                    } else {
                        // The legacy store always installs through the verifier.
                        installed = this.zzd.zza(signals, verifier);
                    }
                    if (installed) {
                        program = zzt(1);
                        if (program != null) {
                            if (this.zzf.zza(program)) {
                                this.zzr = true;
                            }
                            // The refresh timestamp advances once the installed program can be
                            // read back, even if the loader rejects it.
                            this.zza = System.currentTimeMillis() / 1000;
                            return;
                        }
                        return;
                    } else {
                        // Code 4009 marks a failed install.
                        this.zzh.zzb(4009, System.currentTimeMillis() - currentTimeMillis);
                        return;
                    }
                } else {
                    this.zzh.zzb(5010, System.currentTimeMillis() - currentTimeMillis);
                    return;
                }
            }
            this.zzh.zzb(5010, System.currentTimeMillis() - currentTimeMillis);
        } catch (zzids e) {
            // Code 4002 logs the fetch or parse exception with its latency.
            this.zzh.zzc(4002, System.currentTimeMillis() - currentTimeMillis, e);
        } finally {
            // Runs on every exit path, including early returns.
            this.zzl.countDown();
        }
    }

    public final synchronized boolean zzb() {
        return this.zzr;
    }

    @Override
    public final String zzk(Context context) {
        // Always "19"; the context is ignored.
        return "19";
    }

    public final zzfwh zzo() {
        return this.zzh;
    }

    /**
     * Lock shared with zzazq for reading and writing zzq.
     */
    public final Object zzp() {
        return this.zzp;
    }

    public final boolean zzq() {
        return this.zzq;
    }

    public final void zzr(boolean running) {
        this.zzq = running;
    }
}
