package com.bytedance.sdk.openadsdk.lgt.fFV;

/**
 * Stand-in for rk, an obfuscated internal of the Pangle SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class rk {
    public rk() {
    }

    /** Takes a name, as the SDK's setter does; the stand-in keeps nothing. */
    public void fFV(String name) {
    }
}
