package com.google.android.gms.internal.mlkit_common;

/**
 * Stand-in for zzbh, an obfuscated builder internal of ML Kit common (com.google.mlkit:common),
 * which no registry here serves: it takes one int option and builds the zzbl that holds it.
 * It runs no model and reports nothing.
 */
public final class zzbh {
    private int value;

    public zzbh zza(int value) {
        this.value = value;
        return this;
    }

    public zzbl zzb() {
        return new zzbl(value);
    }
}
