/*
 * ListenerSet event that reports a position discontinuity to each AnalyticsListener, passing the
 * stored index as the reason, then the position and the EventTime.
 */
package app.callbacks3;

import androidx.media3.common.util.ListenerSet;

public final class EventCallback implements ListenerSet.Event {

    public final AnalyticsListener.EventTime eventTime;
    public final long position;

    public final int index;

    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onPositionDiscontinuity(this.index, this.position, this.eventTime);
    }

    public EventCallback(AnalyticsListener.EventTime eventTime, int index, long position, long extra) {
        this.eventTime = eventTime;
        this.index = index;
        this.position = position;
    }
}
