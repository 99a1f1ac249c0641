package com.google.firebase.remoteconfig;

/**
 * Stand-in for FirebaseRemoteConfigException, an obfuscated internal of the Firebase Remote Config SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class FirebaseRemoteConfigException {
    /** Stand-in for the SDK's nested type FirebaseRemoteConfigException.Code; it holds nothing. */
    public interface Code {
    }
}
