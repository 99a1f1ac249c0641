/*
 * Pairs an event time with an int index and, once invoked, forwards them to the receiving
 * PlayerListener's onIndexReported; a receiver of any other type fails the cast.
 */
package app.callbacks4;

import app.events.ActionHolder;

public final class IndexedCallback implements ActionHolder.ActionCallback {
    public final PlayerListener.EventTime listener;
    public final int index;

    public IndexedCallback(PlayerListener.EventTime listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override
    public final void invoke(Object receiver) {
        ((PlayerListener) receiver).onIndexReported(listener, index);
    }
}
