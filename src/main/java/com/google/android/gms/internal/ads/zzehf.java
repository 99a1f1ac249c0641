/*
 * Parses the InputStream with zzfle.zza and wraps the result in an already-completed future. An
 * IOException propagates to the caller.
 */
package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.io.InputStream;

final class zzehf implements zzhad {
    @Override
    public final com.google.common.util.concurrent.ListenableFuture zza(Object obj) throws IOException {
        return zzhav.zza(zzfle.zza((InputStream) obj));
    }

    public zzehf(zzehn signalsService) {
    }
}
