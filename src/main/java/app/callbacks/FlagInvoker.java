package app.callbacks;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class FlagInvoker implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;
    public final int value;

    /**
     * The int comes first here; the listener gets it as the volume, after the event time and before the muted flag.
     */
    public FlagInvoker(int i, AnalyticsListener.EventTime eventTime, boolean z) {
        this.eventTime = eventTime;
        this.flag = z;
        this.value = i;
    }

    @Override // util.Listeners.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onDeviceVolumeChanged(this.eventTime, this.value, this.flag);
    }
}
