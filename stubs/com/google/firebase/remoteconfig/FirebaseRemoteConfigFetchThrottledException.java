package com.google.firebase.remoteconfig;

/*
 * Stand-in for Firebase Remote Config's public exceptions (com.google.firebase:firebase-config,
 * which no registry serves). They only carry their message, cause and code; nothing is fetched.
 */
/** A fetch refused because fetches are throttled until the given time. */
public class FirebaseRemoteConfigFetchThrottledException extends FirebaseRemoteConfigException {
    private final long throttleEndTimeMillis;

    public FirebaseRemoteConfigFetchThrottledException(long throttleEndTimeMillis) {
        this("Fetch was throttled.", throttleEndTimeMillis);
    }

    public FirebaseRemoteConfigFetchThrottledException(String message, long throttleEndTimeMillis) {
        super(message);
        this.throttleEndTimeMillis = throttleEndTimeMillis;
    }

    public long getThrottleEndTimeMillis() {
        return throttleEndTimeMillis;
    }
}
