package com.moloco.sdk.internal.services.init;

/**
 * Stand-in for InitService, an obfuscated internal of the Moloco SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class InitService {
    public InitService(Object a0, Object a1, Object a2, Object a3) {
    }

    protected InitService() {
    }
}
