/*
 * Mutable holder pairing an event sink with allowed event names.
 */
package app.analytics;

import sink.EventSink;

import java.util.HashSet;

public final class EventFilterConfig {
    public EventSink sink;
    public HashSet allowedEvents;
}
