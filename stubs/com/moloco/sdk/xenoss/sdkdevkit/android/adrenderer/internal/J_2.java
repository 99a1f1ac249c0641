package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

/**
 * Stand-in for J_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class J_2 {
    public AdShowListener adShowListener;

    /** The SDK's ad-show listener: a = a show error, b = the other show callback. */
    public interface AdShowListener {
        Object a(Object error);

        Object b();
    }
}
