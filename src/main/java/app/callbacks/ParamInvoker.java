package app.callbacks;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * The stored event time and both ints reach each listener's onSurfaceSizeChanged in their stored order.
 */
public final class ParamInvoker implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int first;
    public final int second;

    public ParamInvoker(AnalyticsListener.EventTime eventTime, int i, int i2) {
        this.eventTime = eventTime;
        this.first = i;
        this.second = i2;
    }

    @Override // util.Listeners.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onSurfaceSizeChanged(this.eventTime, this.first, this.second);
    }
}
