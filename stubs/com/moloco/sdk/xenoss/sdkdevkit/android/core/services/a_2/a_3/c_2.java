package com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3;

/**
 * Stand-in for c_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers null (no fill).
 */
public class c_2 {
    public c_2(Object a0) {
    }

    public c_2(Object a0, Object a1) {
    }

    protected c_2() {
    }

    public static Object a_4;

    /** Stand-in for the SDK's nested type c_2.b_2; it holds nothing. */
    public interface b_2 {
    }
}
