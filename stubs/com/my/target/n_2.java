package com.my.target;

/**
 * Stand-in for n_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class n_2 {
    public S_2.a_2 p;

    public Object r;

    public Object invoke() {
        return null;
    }
}
