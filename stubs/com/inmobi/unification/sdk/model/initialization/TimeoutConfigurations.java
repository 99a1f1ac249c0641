package com.inmobi.unification.sdk.model.initialization;

/**
 * Stand-in for TimeoutConfigurations of the InMobi SDK, which no registry serves. The app's merged callbacks name it
 * in branches that only the SDK itself would take. It loads no ad and reports nothing.
 */
public class TimeoutConfigurations {
    /** Reads a timeout (ms) for the given ad type from a timeout config, or answers the default. */
    public static Object a(Object config, Object fallback) {
        return fallback;
    }
}
