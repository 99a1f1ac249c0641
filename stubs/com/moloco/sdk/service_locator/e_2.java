package com.moloco.sdk.service_locator;

/**
 * Stand-in for e_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class e_2 {
    /** Stand-in for the SDK's device-info provider; it provides nothing (null). */
    public static kotlin.jvm.functions.Function0<Object> a() {
        return () -> null;
    }

    /** Stand-in for the SDK's app-info provider; it provides nothing (null). */
    public static kotlin.jvm.functions.Function0<Object> b() {
        return () -> null;
    }

    public static kotlin.Lazy<Object> c = kotlin.LazyKt.lazyOf(null);

    public static kotlin.Lazy<Object> d = kotlin.LazyKt.lazyOf(null);

    public static kotlin.Lazy<Object> f = kotlin.LazyKt.lazyOf(null);

    public static kotlin.Lazy<Object> g = kotlin.LazyKt.lazyOf(null);
}
