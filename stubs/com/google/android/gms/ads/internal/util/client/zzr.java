package com.google.android.gms.ads.internal.util.client;

/**
 * Stand-in for zzr, the Google Mobile Ads SDK's "remote ad module could not be created" exception
 * (obfuscated internal; no registry serves it). It wraps the cause of the failed module load.
 */
public class zzr extends Exception {
    public zzr(Throwable cause) {
        super(cause);
    }
}
