package com.my.target;

/**
 * Stand-in for K_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class K_2 {
    /** The SDK's holder K_2.a_2 of an engine; it holds none. */
    public static class a_2 {
        public Object a;
    }
}
