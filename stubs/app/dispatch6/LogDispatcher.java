package app.dispatch6;

/**
 * Stand-in for the myTarget SDK's internal event logger, which no registry serves. It reports
 * nothing: the handler of {@link #DEFAULT} drops every event that a {@link LogEvent} passes it.
 */
public final class LogDispatcher {
    /** Receives the events logged through a {@link LogEvent}. */
    public interface Handler {
        void dispatch(LogEvent event, int eventId, int level, int code, String detail);
    }

    /** The logger of events built without one of their own; it drops every event. */
    public static final LogDispatcher DEFAULT = new LogDispatcher((event, eventId, level, code, detail) -> {
    });

    public final Handler handler;

    public LogDispatcher(Handler handler) {
        this.handler = handler;
    }
}
