package com.inmobi.media;

/**
 * Stand-in for gi, an obfuscated internal of the InMobi SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class gi {
    public static Object A() {
        return null;
    }

    public static void a(Object a0) {
    }

    public static Object a(Object a0, Object a1) {
        return null;
    }

    public static Object b(Object a0) {
        return null;
    }

    public static Object f() {
        return null;
    }

    public static Object y() {
        return null;
    }
}
