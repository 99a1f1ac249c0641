package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2;

/**
 * Stand-in for o, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class o {
    public static final o a = new o();

    /** The SDK's default render state: none here. */
    public Object a() {
        return null;
    }

    /** The SDK's mapping of a render error: none here. */
    public Object a(c_2 error) {
        return null;
    }
}
