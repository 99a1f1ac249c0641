/*
 * Contract for an object whose single method, zza, yields a zzesp.
 */
package com.google.android.gms.internal.ads;

public interface zzfhq
{

    public abstract zzesp zza();
}
