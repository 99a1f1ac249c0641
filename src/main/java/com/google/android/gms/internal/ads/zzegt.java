/*
 * Static factory that constructs zzegs from a context, two zzhbf schedulers, a service provider,
 * version info, the zzego component and a cache store. The provider method zzb always throws.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class zzegt implements zzilu {
    public static zzegs zza(Context context, zzhbf scheduler, zzhbf scheduler2, zzilo serviceProvider, VersionInfoParcel versionInfoParcel, zzego sdkComponent, zzdyq cacheStore) {
        return new zzegs(context, scheduler, scheduler2, serviceProvider, versionInfoParcel, sdkComponent, cacheStore);
    }

    @Override
    public final Object zzb() {
        throw null;
    }
}
