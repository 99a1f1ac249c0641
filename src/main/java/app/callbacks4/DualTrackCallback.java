/*
 * Holds an index, an event time and two exoplayer2 T values, and on invoke hands all four to a
 * PlayerListener's onStateTransition, with the index first and the event time second.
 */
package app.callbacks4;

import app.events.ActionHolder;

public final class DualTrackCallback implements ActionHolder.ActionCallback {
    public final PlayerListener.EventTime listener;
    public final int index;
    public final com.google.android.exoplayer2.T first;
    public final com.google.android.exoplayer2.T second;

    /**
     * The constructor takes the index before the event time, and the fields keep all four values
     * unchanged for delivery.
     */
    public DualTrackCallback(int index, PlayerListener.EventTime listener, com.google.android.exoplayer2.T first, com.google.android.exoplayer2.T second) {
        this.listener = listener;
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object receiver) {
        PlayerListener recipient = (PlayerListener) receiver;
        PlayerListener.EventTime event = listener;
        // A null receiver throws NullPointerException here, before any value is passed on.
        recipient.getClass();
        com.google.android.exoplayer2.T firstValue = first;
        com.google.android.exoplayer2.T secondValue = second;
        recipient.onStateTransition(index, event, firstValue, secondValue);
    }
}
