package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

/**
 * Stand-in for f_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class f_2 {
    public static Object c(Object a0) {
        return null;
    }

    public Object e(Object a0) {
        return null;
    }

    public Object g() {
        return null;
    }

    public Object z() {
        return null;
    }

    public static Object a;

    /** Stand-in for the SDK's nested type f_2.a_2; it holds nothing. */
    public interface a_2 {
    }
}
