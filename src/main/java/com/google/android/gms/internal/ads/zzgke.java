/*
 * Checks a byte array by writing it to a fixed file and asking a zzfwc verifier about that file,
 * with failures reported through zzgph.
 */
package com.google.android.gms.internal.ads;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;

public final class zzgke {

    private final File zza;

    private final zzfwc zzb;

    private final zzgph zzc;

    public zzgke(File file, zzfwc verifier, zzgph errorReporter) {
        this.zza = file;
        this.zzb = verifier;
        this.zzc = errorReporter;
    }

    // Writes the bytes to the file, verifies the file, then deletes it
    public final boolean zza(byte[] contents) {
        // Starts unset and is set on both the success and the failure path.
        boolean b;
        try {
            File file = this.zza;
            zzgyt.zzb(file);
            zzgyt.zza(contents, file);
            b = this.zzb.zza(file);
        } catch (GeneralSecurityException | IOException e) {
            // A security or I/O failure is reported under code 2027 and counts as a failed check.
            this.zzc.zzd(2027, e);
            b = false;
        }
        // Deletion is attempted on both paths, and a SecurityException from it is ignored without
        // changing the result.
        try {
            this.zza.delete();
        } catch (SecurityException unused) {
        }
        return b;
    }
}
