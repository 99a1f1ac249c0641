/*
 * Callable that runs zzgkq.zzm with the stored Context, ad format and View. The constructor does
 * not store its Activity argument, and null is passed in that position. It can be submitted to an
 * executor so that zzm runs off the caller's thread.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.concurrent.Callable;

final class zzgkn implements Callable {

    private final zzgkq zza;

    private final Context zzb;

    private final String zzc;

    private final View zzd;

    public zzgkn(zzgkq signaler, Context context, String adFormat, View view, Activity activity) {
        this.zza = signaler;
        this.zzb = context;
        this.zzc = adFormat;
        this.zzd = view;
    }

    @Override
    public final Object call() {
        return this.zza.zzm(this.zzb, this.zzc, this.zzd, null);
    }
}
