package com.google.android.gms.ads.internal.util.client;

/**
 * Stand-in for zzt, an obfuscated internal of the Google Mobile Ads SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class zzt {
    /** The outcome of a URL ping that went out (the SDK answers it for every ping it sent). */
    public static final zzt SUCCESS = new zzt();
}
