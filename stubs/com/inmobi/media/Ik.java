package com.inmobi.media;

/**
 * Stand-in for Ik, an obfuscated internal of the InMobi SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class Ik {
    public static Object a(Object a0) {
        return null;
    }

    public static Object a(Object a0, Object a1) {
        return null;
    }

    public static Object b(Object a0) {
        return null;
    }

    public static void c(Object a0) {
    }

    public Object resources;

    public Object binding() {
        return null;
    }

    public Object requireBinding() {
        return null;
    }
}
