package com.moloco.sdk.internal.services.bidtoken.providers;

/**
 * Stand-in for n_2, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class n_2 extends j_2 {
    public n_2(Object a0, Object a1) {
    }

    protected n_2() {
    }
}
