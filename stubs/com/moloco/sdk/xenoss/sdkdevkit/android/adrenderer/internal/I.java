package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

/**
 * Stand-in for I, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class I {
    public I(Object a0) {
    }

    protected I() {
    }

    public static Object b(Object a0) {
        return null;
    }

    public static Object b;

    public static Object c;
}
