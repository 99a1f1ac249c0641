package com.moloco.sdk.internal.services.bidtoken.providers;

/**
 * Stand-in for v_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class v_2 extends j_2 {
    public v_2() {
    }
}
