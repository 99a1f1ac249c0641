package app.logging;

/**
 * Called once a log event has been initialised.
 */
public interface LogInitCallback {
    void onInit(LogEvent event);
}
