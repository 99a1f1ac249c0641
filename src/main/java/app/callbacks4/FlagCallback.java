/*
 * Stores an event time and a boolean, and when invoked reports them through onFlagReported on the
 * receiver, which must be a PlayerListener or the cast fails.
 */
package app.callbacks4;

import app.events.ActionHolder;

public final class FlagCallback implements ActionHolder.ActionCallback {
    public final PlayerListener.EventTime listener;
    public final boolean flag;

    public FlagCallback(PlayerListener.EventTime listener, boolean flag) {
        this.listener = listener;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object receiver) {
        ((PlayerListener) receiver).onFlagReported(listener, flag);
    }
}
