/*
 * Pairs a dispatcher with a tag and a message. Each logged event is passed, with its id, level,
 * code and detail, to the dispatcher's handler together with this object.
 */
package app.dispatch6;

public final class LogEvent {
    public static final LogEvent EMPTY = new LogEvent(LogDispatcher.DEFAULT, "empty", "empty");
    public final LogDispatcher logger;
    public final String tag;
    public final String message;

    public LogEvent(LogDispatcher logger, String tag, String message) {
        this.logger = logger;
        this.tag = tag;
        this.message = message;
    }

    public final void log(int eventId, int level, int code, String detail) {
        this.logger.handler.dispatch(this, eventId, level, code, detail);
    }

    /**
     * Fixes the level at 3 and sends no detail.
     */
    public final void logWithCode(int eventId, int code) {
        this.log(eventId, 3, code, null);
    }
}
