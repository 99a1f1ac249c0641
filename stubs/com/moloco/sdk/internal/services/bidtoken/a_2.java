package com.moloco.sdk.internal.services.bidtoken;

/**
 * Stand-in for a_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class a_2 {
    public static kotlin.Lazy<Object> a = kotlin.LazyKt.lazyOf(null);
}
