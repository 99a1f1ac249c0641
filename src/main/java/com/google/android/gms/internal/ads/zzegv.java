/*
 * Component whose single accessor, zza, returns a zzefc.
 */
package com.google.android.gms.internal.ads;

public interface zzegv {
    zzefc zza();
}
