package com.my.target;

/**
 * Stand-in for r_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class r_2 {
    public Object b;

    public Object d;

    /** Stand-in for the SDK's nested type r_2.a_2; it holds nothing. */
    public interface a_2 {
    }
}
