/*
 * Keeps an event time and a float volume, and passes both to onVolumeChanged on the receiver,
 * which must be a PlayerListener or the cast throws ClassCastException.
 */
package app.callbacks4;

import app.events.ActionHolder;

public final class FloatCallback implements ActionHolder.ActionCallback {
    public final PlayerListener.EventTime listener;
    public final float volume;

    public FloatCallback(PlayerListener.EventTime listener, float volume) {
        this.listener = listener;
        this.volume = volume;
    }

    @Override
    public final void invoke(Object receiver) {
        ((PlayerListener) receiver).onVolumeChanged(listener, volume);
    }
}
