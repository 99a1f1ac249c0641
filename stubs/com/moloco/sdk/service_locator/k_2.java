package com.moloco.sdk.service_locator;

/**
 * Stand-in for k_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class k_2 {
    public k_2(Object a0, Object a1) {
    }

    protected k_2() {
    }

    public static Object a() {
        return null;
    }

    public static Object c;
}
