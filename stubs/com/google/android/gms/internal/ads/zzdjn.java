package com.google.android.gms.internal.ads;

import android.view.View;
import java.util.HashMap;


/**
 * Stand-in for zzdjn, an obfuscated internal of the Google Mobile Ads SDK (no registry serves it):
 * the native ad view delegate made for an overlay view; it tracks no click or impression. It loads no ad and reports nothing.
 */
public final class zzdjn extends zzayu {
    public final View zza;
    public final HashMap zzb;
    public final HashMap zzc;

    public zzdjn(View view, HashMap clickViews, HashMap impressionViews) {
        super("com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegate");
        this.zza = view;
        this.zzb = clickViews;
        this.zzc = impressionViews;
    }
}
