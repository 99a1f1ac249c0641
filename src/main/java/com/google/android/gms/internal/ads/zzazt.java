/*
 * Optional error logger. The constructor queues zzazs on the settings' executor; it decides once
 * whether logging is enabled and sets the static zzfyd logger. Until zzazs opens the static gate,
 * zza blocks each caller; then, if enabled, it builds an entry with package name, duration,
 * optional message and stack trace and sends it with the codes. zzd supplies random ints with a
 * fallback generator.
 */
package com.google.android.gms.internal.ads;

import android.os.ConditionVariable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class zzazt {
    /**
     * Static gate shared by all instances; opened once by zzazs.
     */
    private static final ConditionVariable zzd = new ConditionVariable();
    /**
     * Static logger shared by all instances; stays null when zzazs can't create it.
     */
    protected static volatile zzfyd zza = null;
    private static volatile Random zze = null;
    /**
     * Null until setup finishes; then true only if the logger was created.
     */
    protected volatile Boolean zzb;
    private final zzbbc zzc;

    public zzazt(zzbbc settings) {
        this.zzc = settings;
        settings.zzd().execute(new zzazs(this));
    }

    public static final int zzd() {
        try {
            // When ThreadLocalRandom throws a RuntimeException, a lazily created shared Random is
            // used instead.
            return ThreadLocalRandom.current().nextInt();
        } catch (RuntimeException e) {
            if (zze == null) {
                // Double-checked under the class lock so one fallback generator is created.
                synchronized (zzazt.class) {
                    if (zze == null) {
                        zze = new Random();
                    }
                }
            }
            return zze.nextInt();
        }
    }

    public final void zza(int code, int detailCode, long duration, String message, Exception exception) {
        try {
            // Blocks the caller until setup opens the gate.
            zzd.block();
            if (this.zzb.booleanValue() && zza != null) {
                zzawc entry = zzawg.zza();
                entry.zza(this.zzc.zza.getPackageName());
                entry.zzb(duration);
                if (message != null) {
                    entry.zze(message);
                }
                if (exception != null) {
                    StringWriter stringWriter = new StringWriter();
                    // The full stack trace text is stored along with the exception's class name.
                    exception.printStackTrace(new PrintWriter(stringWriter));
                    entry.zzc(stringWriter.toString());
                    entry.zzd(exception.getClass().getName());
                }
                zzfyc event = zza.zza(((zzawg) entry.zzbm()).zzaN());
                event.zzc(code);
                // -1 means no detail code, and it is left unset.
                if (detailCode != -1) {
                    event.zzb(detailCode);
                }
                // Any failure while building or sending is swallowed, so logging never throws to
                // the caller.
                event.zza();
            }
        } catch (Exception e) {
        }
    }

    public static ConditionVariable zzc() {
        return zzd;
    }

    public final zzbbc zzb() {
        return this.zzc;
    }
}
