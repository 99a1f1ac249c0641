/*
 * Interface whose implementations return a String, an int and four ListenableFuture results. One
 * takes no arguments, one takes a Context, and two take a Context, an ad format, a View and an
 * Activity. InputEvents are passed in through zzf.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

public interface zzgkf {
    String zza();

    ListenableFuture zzb();

    ListenableFuture zzc(Context context);

    ListenableFuture zzd(Context context, String adFormat, View view, Activity activity);

    ListenableFuture zze(Context context, String adFormat, View view, Activity activity);

    void zzf(InputEvent inputEvent);

    int zzg();
}
