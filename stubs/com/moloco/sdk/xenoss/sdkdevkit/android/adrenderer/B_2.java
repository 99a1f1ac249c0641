package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

/**
 * Stand-in for B_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class B_2 {
    public static Object c(Object a0, Object a1, Object a2) {
        return null;
    }

    public Object a;

    public Object e;

    public Object isLoaded() {
        return null;
    }
}
