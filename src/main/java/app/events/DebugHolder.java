/*
 * Holds a single DetectorHost, created at class initialization and shared through instance.
 */
package app.events;

public final class DebugHolder {
    public static final DetectorHost instance = new DetectorHost();
}
