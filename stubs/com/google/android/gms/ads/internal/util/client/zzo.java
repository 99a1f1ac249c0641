package com.google.android.gms.ads.internal.util.client;

/**
 * Stand-in for zzo, an obfuscated internal of the Google Mobile Ads SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class zzo {
    public static Object a(Object a0) {
        return null;
    }

    public static Object b(Object a0) {
        return null;
    }

    public static Object c(Object a0, Object a1) {
        return null;
    }

    public static Object g(Object a0, Object a1) {
        return null;
    }

    public static Object h(Object a0) {
        return null;
    }
}
