package com.moloco.sdk.service_locator;

/**
 * Stand-in for b_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class b_2 {
    /** Stand-in for the SDK's lazily made service; it holds nothing (null). */
    public static kotlin.Lazy<Object> a = kotlin.LazyKt.lazyOf(null);

    /** Stand-in for the SDK's lazily made service; it holds nothing (null). */
    public static kotlin.Lazy<Object> b = kotlin.LazyKt.lazyOf(null);

    public static Object e;
}
