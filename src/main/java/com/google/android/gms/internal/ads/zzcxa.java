/*
 * Looks up a zzekx by name in the map given at construction. The int argument is ignored, and a
 * name missing from the map yields null.
 */
package com.google.android.gms.internal.ads;

import java.util.Map;

public final class zzcxa implements zzcxb {

private final Map zza;

    @Override
    public final zzekx zza(int id, String name) {
        return (zzekx) this.zza.get(name);
    }

public zzcxa(Map adapters) {
        this.zza = adapters;
    }
}
