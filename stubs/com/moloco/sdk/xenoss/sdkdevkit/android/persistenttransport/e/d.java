package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.e;

/**
 * Stand-in for d, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class d {
    public static Object a(Object a0, Object a1) {
        return null;
    }

    public static Object a;
}
