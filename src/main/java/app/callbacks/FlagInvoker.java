package app.callbacks;

import androidx.media3.common.util.ListenerSet;

public final class FlagInvoker implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;
    public final int value;

    /**
     * The int comes first here but is passed to u first as well, before the event time and flag.
     */
    public FlagInvoker(int i, AnalyticsListener.EventTime eventTime, boolean z) {
        this.eventTime = eventTime;
        this.flag = z;
        this.value = i;
    }

    @Override // util.Listeners.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).u(this.value, this.eventTime, this.flag);
    }
}
