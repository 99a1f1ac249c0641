/*
 * Builder that takes a Context through zzb and builds a zzego through zza.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface zzegn {
    zzego zza();

    zzegn zzb(Context context);
}
