package com.my.target;

/**
 * Stand-in for Q_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class Q_2 {
    public boolean e;

    /** Stand-in for the SDK's nested type Q_2.d_2; it holds nothing. */
    public interface d_2 {
    }

    /** Stand-in for the SDK's nested type Q_2.e_2; it holds nothing. */
    public interface e_2 {
    }
}
