package com.inmobi.media;

/**
 * Stand-in for lj, an obfuscated internal of the InMobi SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class lj {
    public static Object a(Object a0) {
        return null;
    }

    public static Object b(Object a0) {
        return null;
    }

    public static Object c(Object a0) {
        return null;
    }

    public static Object d(Object a0) {
        return null;
    }

    public static Object e(Object a0) {
        return null;
    }

    public static Object f(Object a0) {
        return null;
    }

    public static Object g(Object a0) {
        return null;
    }

    public static Object h(Object a0) {
        return null;
    }

    public static Object i(Object a0) {
        return null;
    }

    public static Object j(Object a0) {
        return null;
    }

    public static Object k(Object a0) {
        return null;
    }

    public static Object l(Object a0) {
        return null;
    }

    public static Object m(Object a0) {
        return null;
    }

    public static Object n(Object a0) {
        return null;
    }

    public static Object o(Object a0) {
        return null;
    }

    public static Object p(Object a0) {
        return null;
    }

    public static Object q(Object a0) {
        return null;
    }

    public static Object r(Object a0) {
        return null;
    }

    public static Object s(Object a0) {
        return null;
    }
}
