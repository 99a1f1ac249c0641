package com.google.firebase.remoteconfig;

/*
 * Stand-in for Firebase Remote Config's public exceptions (com.google.firebase:firebase-config,
 * which no registry serves). They only carry their message, cause and code; nothing is fetched.
 */
/** A Remote Config failure on the client side. */
public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String detailMessage) {
        super(detailMessage);
    }

    public FirebaseRemoteConfigClientException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }

    public FirebaseRemoteConfigClientException(String detailMessage, Code code) {
        super(detailMessage, code);
    }

    public FirebaseRemoteConfigClientException(String detailMessage, Throwable cause, Code code) {
        super(detailMessage, cause, code);
    }
}
