/*
 * Holds one queued log call: the logger it came from and its arguments.
 */
package app.logqueue;

public final class LogEvent implements QueuedEvent {

    public org.slf4j.helpers.a_2 logger;
    public Object[] arguments;

}
