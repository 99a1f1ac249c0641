package com.my.target;

/**
 * Stand-in for B0_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class B0_2 {
    public Object a;

    public Object a(Object a0, Object a1) {
        return null;
    }

    /** Whether the image at a0 is loading already; nothing loads here. */
    public boolean b(Object a0, Object a1) {
        return false;
    }
}
