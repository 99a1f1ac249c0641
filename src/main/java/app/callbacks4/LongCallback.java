/*
 * Records an event time, an int index and a long position, and on invoke reports them to a
 * PlayerListener's onPositionReported.
 */
package app.callbacks4;

import app.events.ActionHolder;

public final class LongCallback implements ActionHolder.ActionCallback {
    public final PlayerListener.EventTime listener;
    public final int index;
    public final long position;

    public LongCallback(PlayerListener.EventTime listener, int index, long position, long timestampMs) {
        this.listener = listener;
        this.index = index;
        this.position = position;
    }

    @Override
    public final void invoke(Object receiver) {
        PlayerListener recipient = (PlayerListener) receiver;
        PlayerListener.EventTime event = listener;
        long pos = position;
        // The listener takes the index and position before the event time, which differs from the
        // field order.
        recipient.onPositionReported(index, pos, event);
    }
}
