/*
 * Stores an int value and an event time and, on invoke, forwards both to onValueReported of the
 * receiving PlayerListener, with the event time first.
 */
package app.callbacks4;

import app.events.ActionHolder;

public final class IntEventCallback implements ActionHolder.ActionCallback {
    public final PlayerListener.EventTime listener;
    public final int value;

    public IntEventCallback(int value, long timestampMs, PlayerListener.EventTime listener) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void invoke(Object receiver) {
        ((PlayerListener) receiver).onValueReported(listener, value);
    }
}
