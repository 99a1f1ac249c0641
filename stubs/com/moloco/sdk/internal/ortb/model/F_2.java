package com.moloco.sdk.internal.ortb.model;

/**
 * Stand-in for F_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class F_2 {
    public static Object b() {
        return null;
    }

    /** Stand-in for the SDK's alignment value F_2.Bottom; it holds nothing. */
    public static final F_2 Bottom = new F_2();

    /** Stand-in for the SDK's alignment value F_2.Top; it holds nothing. */
    public static final F_2 Top = new F_2();
}
