/*
 * Callable that runs zzgkq.zzl with the stored Context, View and Activity. The constructor does
 * not store its ad-format argument, and null is passed in that position. It can be submitted to an
 * executor so that zzl runs off the caller's thread.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.concurrent.Callable;

final class zzgkm implements Callable {

    private final zzgkq zza;

    private final Context zzb;

    private final View zzc;

    private final Activity zzd;

    public zzgkm(zzgkq signaler, Context context, String adFormat, View view, Activity activity) {
        this.zza = signaler;
        this.zzb = context;
        this.zzc = view;
        this.zzd = activity;
    }

    @Override
    public final Object call() {
        return this.zza.zzl(this.zzb, null, this.zzc, this.zzd);
    }
}
