package com.google.firebase.remoteconfig;

/**
 * Stand-in for RemoteConfigRegistrar, an obfuscated internal of the Firebase Remote Config SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It fetches
 * nothing and reports nothing: every call does nothing and answers null, false or 0.
 */
public class RemoteConfigRegistrar {
    public static Object a(Object a0, Object a1) {
        return null;
    }
}
