/*
 * Builder that takes a zzefb through zzb and builds a zzegv through zza.
 */
package com.google.android.gms.internal.ads;

public interface zzegu {
    zzegv zza();

    zzegu zzb(zzefb adConfig);
}
