package com.my.target;

/**
 * Stand-in for z0_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class z0_2 {
    public z0_2(Object a0, Object a1, Object a2) {
    }

    protected z0_2() {
    }

    public Object a;

    public Object findFirstVisibleItemPosition() {
        return null;
    }

    public Object findLastVisibleItemPosition() {
        return null;
    }

    public Object findViewByPosition(Object a0) {
        return null;
    }
}
