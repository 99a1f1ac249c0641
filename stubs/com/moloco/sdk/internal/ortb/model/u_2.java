package com.moloco.sdk.internal.ortb.model;

/**
 * Stand-in for u_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class u_2 {
    public static Object b() {
        return null;
    }

    /** Stand-in for the SDK's alignment value u_2.Center; it holds nothing. */
    public static final u_2 Center = new u_2();

    /** Stand-in for the SDK's alignment value u_2.End; it holds nothing. */
    public static final u_2 End = new u_2();

    /** Stand-in for the SDK's alignment value u_2.Start; it holds nothing. */
    public static final u_2 Start = new u_2();
}
