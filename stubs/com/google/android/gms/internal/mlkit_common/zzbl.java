package com.google.android.gms.internal.mlkit_common;

/**
 * Stand-in for zzbl, the options object of ML Kit common (com.google.mlkit:common) that zzbh builds;
 * no registry here serves it. It holds the one int option it was built with, and runs no model.
 */
public final class zzbl {
    private final int value;

    zzbl(int value) {
        this.value = value;
    }
}
