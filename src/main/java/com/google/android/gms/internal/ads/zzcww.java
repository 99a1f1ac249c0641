/*
 * Single-method interface whose zza returns a zzea and may throw zzfkk.
 */
package com.google.android.gms.internal.ads;

public interface zzcww {

    com.google.android.gms.ads.internal.client.zzea zza() throws zzfkk;
}
