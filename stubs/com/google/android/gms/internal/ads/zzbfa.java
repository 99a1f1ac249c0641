package com.google.android.gms.internal.ads;

/**
 * Stand-in for zzbfa, an obfuscated internal of the Google Mobile Ads SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class zzbfa {
    /** The SDK's flag "debug logging updates enabled"; off here. */
    public static final zzbfa zza = new zzbfa();

    /** The flag's value: false, so the app starts no ad debug-logging update. */
    public Object zze() {
        return Boolean.FALSE;
    }
}
