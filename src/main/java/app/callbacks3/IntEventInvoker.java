/*
 * ListenerSet event that delivers its stored int to onRepeatModeChanged on each AnalyticsListener
 * it is invoked with.
 */
package app.callbacks3;

import androidx.media3.common.Player;

import androidx.media3.common.util.ListenerSet;

public final class IntEventInvoker implements ListenerSet.Event {

    public final int event;

    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onRepeatModeChanged(this.event);
    }

    public IntEventInvoker(AnalyticsListener.EventTime eventTime, int i, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
        this.event = i;
    }
}
