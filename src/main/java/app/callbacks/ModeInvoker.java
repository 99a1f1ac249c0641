/*
 * Holds an event time and an int so a listener set can replay them to each listener, and the
 * constructor used decides which of two listener methods gets them.
 */
package app.callbacks;

import androidx.media3.common.util.ListenerSet;

public final class ModeInvoker implements ListenerSet.Event {
    public final int mode;
    public final AnalyticsListener.EventTime eventTime;
    public final int value;

    /**
     * This two-argument form fixes mode 1, which routes to l.
     */
    public ModeInvoker(AnalyticsListener.EventTime eventTime, int i) {
        this.mode = 1;
        this.eventTime = eventTime;
        this.value = i;
    }

    @Override // util.Listeners.Event
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ((AnalyticsListener) obj).k(this.eventTime, this.value);
                return;
            default:
                ((AnalyticsListener) obj).l(this.eventTime, this.value);
                return;
        }
    }

    /**
     * Fixes mode 0, which routes to k; the media item is accepted but not stored.
     */
    public ModeInvoker(AnalyticsListener.EventTime eventTime, com.google.android.exoplayer2.H_2 mediaItem, int i) {
        this.mode = 0;
        this.eventTime = eventTime;
        this.value = i;
    }
}
