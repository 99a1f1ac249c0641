/*
 * Keeps an event time, an index and a start and end pair, and forwards all four as stored to
 * onRangeReported of the PlayerListener it is invoked with.
 */
package app.callbacks4;

import app.events.ActionHolder;

public final class RangeCallback implements ActionHolder.ActionCallback {
    public final PlayerListener.EventTime listener;
    public final int index;
    public final long start;
    public final long end;

    public RangeCallback(PlayerListener.EventTime listener, int index, long start, long end) {
        this.listener = listener;
        this.index = index;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void invoke(Object receiver) {
        PlayerListener recipient = (PlayerListener) receiver;
        PlayerListener.EventTime event = listener;
        long s = start;
        long e = end;
        // The arguments go in the order event time, index, start, end.
        recipient.onRangeReported(event, index, s, e);
    }
}
