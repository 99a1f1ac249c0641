package com.my.target;

/**
 * Stand-in for k_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class k_2 {
    public k_2(Object a0, Object a1, Object a2) {
    }

    protected k_2() {
    }

    public static double a(Object a0) {
        return 0.0;
    }

    public Object b;

    public Object e;

    public boolean f;

    public Object h;

    public Object i;

    public Object b(Object a0, Object a1, Object a2) {
        return null;
    }

    public Object c() {
        return null;
    }
}
