package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

/**
 * Stand-in for c_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class c_2 {
    public static final Handler a = new Handler();

    /** The SDK's companion error handler: it handles nothing. */
    public static class Handler {
        public Object a(c_2 target, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2 error) {
            return null;
        }
    }
}
