package app.analytics;

import sink.EventSink;

/**
 * Holds the sink that receives forwarded events.
 */
public final class EventForwarder {

    /**
     * ForwardingEventListener sends through this on every forwarded event. It must be set first.
     */
    public EventSink sink;
}
