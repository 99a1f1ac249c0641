package com.inmobi.media;

/**
 * Stand-in for z5_2, an obfuscated internal of the InMobi SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class z5_2 {
    public static Object D() {
        return null;
    }

    public static Object F() {
        return null;
    }

    public static Object H() {
        return null;
    }

    public static Object J() {
        return null;
    }

    public static Object L() {
        return null;
    }

    public static Object N() {
        return null;
    }

    public static Object P() {
        return null;
    }

    public static Object a() {
        return null;
    }

    public static Object b() {
        return null;
    }

    public static Object d() {
        return null;
    }
}
