package com.moloco.sdk.internal.android_context;

/**
 * Stand-in for b_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class b_2 {
    /** Stand-in for the SDK's application context holder; it holds no context (null). */
    public static android.content.Context a(Object a0) {
        return null;
    }
}
