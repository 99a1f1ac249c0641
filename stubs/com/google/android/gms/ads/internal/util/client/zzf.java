package com.google.android.gms.ads.internal.util.client;

/**
 * Stand-in for zzf, an obfuscated internal of the Google Mobile Ads SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class zzf {
    public zzf(Object a0, Object a1, Object a2, Object a3) {
    }

    protected zzf() {
    }

    public static Object b(Object a0, Object a1) {
        return null;
    }

    public static Object d(Object a0, Object a1) {
        return null;
    }

    public static Object o(Object a0, Object a1) {
        return null;
    }
}
