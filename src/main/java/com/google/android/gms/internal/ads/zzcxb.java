/*
 * Lookup interface that maps an int and a string key to a zzekx.
 */
package com.google.android.gms.internal.ads;

public interface zzcxb {

    zzekx zza(int id, String key);
}
