package com.moloco.sdk.service_locator;

/**
 * Stand-in for h_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class h_2 {
    public h_2() {
    }

    public static Object b() {
        return null;
    }

    public static kotlin.Lazy<Object> c = kotlin.LazyKt.lazyOf(null);

    public static kotlin.Lazy<Object> e = kotlin.LazyKt.lazyOf(null);
}
