package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model;

/**
 * Stand-in for A_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class A_2 {
    public Object indices;

    public Object name;

    public Object size;

    public Object timestamp;

    public Object compareTo(Object a0) {
        return null;
    }

    public Object lastModified() {
        return null;
    }
}
