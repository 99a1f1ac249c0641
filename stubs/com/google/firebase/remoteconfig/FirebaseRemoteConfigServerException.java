package com.google.firebase.remoteconfig;

/*
 * Stand-in for Firebase Remote Config's public exceptions (com.google.firebase:firebase-config,
 * which no registry serves). They only carry their message, cause and code; nothing is fetched.
 */
/** A Remote Config failure answered by the server, with its HTTP status. */
public class FirebaseRemoteConfigServerException extends FirebaseRemoteConfigException {
    private final int httpStatusCode;

    public FirebaseRemoteConfigServerException(int httpStatusCode, String detailMessage) {
        super(detailMessage);
        this.httpStatusCode = httpStatusCode;
    }

    public FirebaseRemoteConfigServerException(int httpStatusCode, String detailMessage, Throwable cause) {
        super(detailMessage, cause);
        this.httpStatusCode = httpStatusCode;
    }

    public FirebaseRemoteConfigServerException(int httpStatusCode, String detailMessage, Code code) {
        super(detailMessage, code);
        this.httpStatusCode = httpStatusCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }
}
