/*
 * Carries an event time and a boolean so that an ActionHolder can later deliver both to a
 * PlayerListener's onFlagChanged.
 */
package app.callbacks4;

import app.events.ActionHolder;

public final class BooleanCallback implements ActionHolder.ActionCallback {
    public final PlayerListener.EventTime listener;
    public final boolean flag;

    public BooleanCallback(PlayerListener.EventTime listener, boolean flag) {
        this.listener = listener;
        this.flag = flag;
    }

    @Override
    public final void invoke(Object receiver) {
        PlayerListener recipient = (PlayerListener) receiver;
        PlayerListener.EventTime event = listener;
        // Calling getClass() on a null receiver throws NullPointerException before the call below.
        recipient.getClass();
        recipient.onFlagChanged(event, flag);
    }
}
