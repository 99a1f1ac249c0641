package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

/**
 * Stand-in for g_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class g_2 {
    public Object e;

    public Object k;

    public Object m;

    public Object T() {
        return null;
    }

    public Object U() {
        return null;
    }

    public Object Y() {
        return null;
    }

    public Object g() {
        return null;
    }

    public Object j(Object a0) {
        return null;
    }

    public Object l0() {
        return null;
    }

    public Object z() {
        return null;
    }
}
