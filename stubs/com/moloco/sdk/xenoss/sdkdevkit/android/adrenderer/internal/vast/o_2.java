package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

/**
 * Stand-in for o_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class o_2 {
    public o_2(Object a0) {
    }

    protected o_2() {
    }

    public Object a(Object a0, Object a1, Object a2, Object a3) {
        return null;
    }
}
