package com.my.target;

/**
 * Stand-in for j0_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class j0_2 {
    /** Stand-in for the SDK's nested type j0_2.c_2; it holds nothing. */
    public interface c_2 {
    }

    /** Stand-in for the SDK's nested type j0_2.d_2; it holds nothing. */
    public interface d_2 {
    }
}
