package com.my.target;

/**
 * Stand-in for G_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class G_2 {
    public Object f;

    public Object h;

    public Object i;

    public Object j;

    public Object k;

    public Object l;

    public Object m;

    public Object n;

    public Object o;

    public Object p;

    public Object c() {
        return null;
    }

    public Object d() {
        return null;
    }

    public Object f() {
        return null;
    }
}
