package com.my.target;

/**
 * Stand-in for F_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class F_2 {
    public Object a;

    public Object b;

    public Object d;

    public Object f;

    public Object g;

    public boolean i;
}
