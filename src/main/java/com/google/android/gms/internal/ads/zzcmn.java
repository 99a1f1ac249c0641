package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.client.zzf;

import java.util.Arrays;

/**
 * Implements zzazu by forwarding every call to one zzgcb instance, which the constructor
 * configures from flags in zzba.e.
 */
public final class zzcmn implements zzazu {

    private final zzgcb zzb;
    private final Context zza;

    public zzcmn(Context context, VersionInfoParcel versionInfo) {
        this.zza = context;
        com.google.android.gms.ads.internal.client.zzba config = com.google.android.gms.ads.internal.client.zzba.e;
        int mode = (int) config.c.zzd(zzbhv.zzdD);

        int collectorMode;
        // Maps the configured mode to a collector mode: 1 becomes 2, 3 becomes 4, and any other
        // value, including unexpected ones, becomes 3.
        switch (mode) {
            case 1:
                collectorMode = 2;
                break;
            case 3:
                collectorMode = 4;
                break;
            default:
                collectorMode = 3;
        }

        float scale = (float) config.c.zzd(zzbhv.zzdJ);

        zzgcw scaleBuilder = zzgcx.zze();
        scaleBuilder.zza(scale);
        zzgcx scaleClickSignalConfig = (zzgcx) scaleBuilder.zzbm();

        zzgcy videoBuilder = zzgcz.zzi();
        videoBuilder.zza((boolean) config.c.zzd(zzbhv.zzdK));
        videoBuilder.zzb((long) config.c.zzd(zzbhv.zzdM));
        zzgcz videoSignalConfig = (zzgcz) videoBuilder.zzbm();

        zzgce keyParserBuilder = zzgcf.zzw();
        keyParserBuilder.zzi(collectorMode);
        keyParserBuilder.zzb(versionInfo.a);
        keyParserBuilder.zza((boolean) config.c.zzd(zzbhv.zzdk));
        // True only when zzdA reads exactly -1; every other value, including 0, gives false.
        keyParserBuilder.zzh((int) config.c.zzd(zzbhv.zzdA) == -1);
        keyParserBuilder.zzg((int) config.c.zzd(zzbhv.zzdC));
        keyParserBuilder.zze((long) config.c.zzd(zzbhv.zzdL));
        keyParserBuilder.zzd((int) config.c.zzd(zzbhv.zzdB));
        keyParserBuilder.zzc(scaleClickSignalConfig);
        keyParserBuilder.zzf(videoSignalConfig);
        zzgcf keyParser = (zzgcf) keyParserBuilder.zzbm();

        this.zzb = zzgcb.zza(context, zzcew.zza, keyParser);
        // zzb() runs on the new instance before any method of this adapter can forward an event to
        // it.
        this.zzb.zzb();
    }

    public final String zza() {
        // The value is shifted down by one before mapping, so 2 gives "1.0", 3 gives "2.0", 4
        // gives "3.0", and anything else gives "uns".
        switch (this.zzb.zzh() - 1) {
            case 1: return "1.0";
            case 2: return "2.0";
            case 3: return "3.0";
            default: return "uns";
        }
    }

    @Override
    public final void zzd(MotionEvent motionEvent) {
        // A null event is dropped instead of being forwarded.
        if (motionEvent == null) return;
        this.zzb.zzg(motionEvent);
    }

    @Override
    @Deprecated
    public final void zze(int x, int y, int downTime) {
        // Replays a tap as three synthetic events: action 0 (down), then 2 (move), then 1 (up),
        // all using downTime as event time. Each event is recycled right after zzg returns, so zzg
        // must not keep a reference to it.
        float px = zzf.b(x, this.zza);
        float py = zzf.o(this.zza.getResources().getDisplayMetrics(), y);

        MotionEvent down = MotionEvent.obtain(0L, downTime, 0, px, py, 0);
        this.zzb.zzg(down);
        down.recycle();

        float moveX = zzf.o(this.zza.getResources().getDisplayMetrics(), x);
        float moveY = zzf.o(this.zza.getResources().getDisplayMetrics(), y);
        MotionEvent move = MotionEvent.obtain(0L, downTime, 2, moveX, moveY, 0);
        this.zzb.zzg(move);
        move.recycle();

        float upX = zzf.o(this.zza.getResources().getDisplayMetrics(), x);
        float upY = zzf.o(this.zza.getResources().getDisplayMetrics(), y);
        MotionEvent up = MotionEvent.obtain(0L, downTime, 1, upX, upY, 0);
        this.zzb.zzg(up);
        up.recycle();
    }

    @Override
    public final String zzf(Context context, String url, View view, Activity activity) {
        // The activity argument is not forwarded; null is passed in its place.
        return this.zzb.zze(context, url, view, null);
    }

    @Override
    public final String zzg(Context context, String string, View view) {
        return this.zzb.zze(context, string, view, null);
    }

    @Override
    public final void zzi(StackTraceElement[] stackTraceElements) {
        this.zzb.zzf(Arrays.asList(stackTraceElements));
    }

    @Override
    public final String zzj(Context context, View view, Activity activity) {
        return this.zzb.zzd(context, null, view, activity);
    }

    @Override
    public final String zzk(Context context) {
        return this.zzb.zzc(context);
    }

    @Override
    public final String zzl(Context context) {
        // Returns exactly what zzk returns for the same context.
        return this.zzb.zzc(context);
    }

    @Override
    public final void zzh(View view) { }
}
