/*
 * Adapts a zzfwc file check to the zzfxx interface, so a GeneralSecurityException reads as a
 * failed check.
 */
package com.google.android.gms.internal.ads;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.Objects;

final class zzazp implements zzfxx {
    final zzfwc zza;

    public zzazp(zzazr manager, zzfwc verifier) {
        this.zza = verifier;
        // The manager is only null-checked here, never stored.
        Objects.requireNonNull(manager);
    }

    @Override
    public final boolean zza(File file) {
        try {
            return this.zza.zza(file);
        } catch (GeneralSecurityException e) {
            // Any security failure counts as the file not passing.
            return false;
        }
    }
}
