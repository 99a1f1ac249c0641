package app.callbacks3;

import listeners.ListenerHolder;

public final class EventCallback implements ListenerHolder.ViewListener {

    public final AnalyticsListener.EventTime eventTime;
    public final long position;

    public final int index;

    /**
     * The index is passed as the discontinuity reason.
     */
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onPositionDiscontinuity(this.index, this.position, this.eventTime);
    }

    /**
     * `extra` is not stored.
     */
    public EventCallback(AnalyticsListener.EventTime eventTime, int index, long position, long extra) {
        this.eventTime = eventTime;
        this.index = index;
        this.position = position;
    }
}
