package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

/**
 * Stand-in for p_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class p_2 {
    public p_2(Object a0, Object a1) {
    }

    public p_2(Object a0, Object a1, Object a2) {
    }

    protected p_2() {
    }
}
