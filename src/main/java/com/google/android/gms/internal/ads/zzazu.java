/*
 * Signal-collection interface that zzazr implements: touch input, view and stack sources, and
 * calls returning signal strings.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface zzazu {
    void zzd(MotionEvent motionEvent);

    /**
     * Deprecated; zzazr turns it into down, move and up events only while a runtime flag is on.
     */
    @Deprecated
    void zze(int x, int y, int duration);

    String zzf(Context context, String requestString, View view, Activity activity);

    String zzg(Context context, String requestString, View view);

    void zzh(View view);

    void zzi(StackTraceElement[] stackTrace);

    String zzj(Context context, View view, Activity activity);

    String zzk(Context context);

    String zzl(Context context);
}
