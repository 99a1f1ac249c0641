package com.my.target;

/**
 * Stand-in for s0_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class s0_2 {
    public android.os.Handler a;

    public Object b;

    public Runnable d;

    public boolean h;

    public int i;

    public Object b(Object a0) {
        return null;
    }
}
