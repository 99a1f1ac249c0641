/*
 * Reads the whole InputStream into a UTF-8 string and stores it in the request's zzj field. It
 * then returns an already-completed future holding that same request object.
 */
package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

final class zzegc implements zzhad {
    private final zzcai zza;

    @Override
    public final com.google.common.util.concurrent.ListenableFuture zza(Object obj) throws IOException {
        zzcai adRequest = this.zza;
        adRequest.zzj = new String(zzgym.zza((InputStream) obj), StandardCharsets.UTF_8);
        return zzhav.zza(adRequest);
    }

    public zzegc(zzcai adRequest) {
        this.zza = adRequest;
    }
}
