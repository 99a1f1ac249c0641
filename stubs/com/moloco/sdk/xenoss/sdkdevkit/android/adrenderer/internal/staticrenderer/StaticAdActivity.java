package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer;

/**
 * Stand-in for StaticAdActivity, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class StaticAdActivity {
    public static Object launch(Object a0, Object a1, Object a2, Object a3, Object a4, Object a5) {
        return null;
    }

    public static Object f;
}
