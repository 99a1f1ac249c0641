/*
 * Captures an event time, an index and two X_2.d_2 values. When invoked with an AnalyticsListener,
 * it forwards them to the listener's f method: the index first, then the event time, then before
 * ahead of after.
 */
package app.callbacks;

import com.google.android.exoplayer2.X_2;

public final class DeferredFrameAction implements y7.j_2.a_2 {
    public final AnalyticsListener.EventTime callback;
    public final int index;
    public final X_2.d_2 after;
    public final X_2.d_2 before;

    public DeferredFrameAction(int index, AnalyticsListener.EventTime callback, X_2.d_2 before, X_2.d_2 after) {
        this.callback = callback;
        this.index = index;
        this.before = before;
        this.after = after;
    }

    @Override
    public final void invoke(Object listener) {
        AnalyticsListener l = (AnalyticsListener) listener;


        AnalyticsListener.EventTime eventTime = this.callback;
        // getClass throws NullPointerException for a null listener before any field is read.
        l.getClass();


        X_2.d_2 fromPosition = this.before;
        X_2.d_2 toPosition = this.after;

        l.f(index, eventTime, fromPosition, toPosition);
    }
}
