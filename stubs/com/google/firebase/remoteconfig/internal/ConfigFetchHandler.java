package com.google.firebase.remoteconfig.internal;

/**
 * Stand-in for ConfigFetchHandler, an obfuscated internal of the Firebase Remote Config SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It fetches
 * nothing and reports nothing: every call does nothing and answers null, false or 0.
 */
public class ConfigFetchHandler {
    public Object h;

    public Object b(Object a0, Object a1, Object a2) {
        return null;
    }

    public Object b(Object a0, Object a1, Object a2, Object a3) {
        return null;
    }

    /** Stand-in for the SDK's nested type ConfigFetchHandler.a_2; it holds nothing. */
    public interface a_2 {
    }
}
