/*
 * Carries an int and a target for one listener call, so a listener set can deliver the same event
 * to each of its listeners; mode chooses which listener method receives them.
 */
package app.callbacks;

import com.google.android.exoplayer2.V_2;
import com.google.android.exoplayer2.X_2;

import androidx.media3.common.util.ListenerSet;

public final class EventInvoker implements ListenerSet.Event {
    public final int mode;
    public final Object target;
    public final int value;

    /**
     * Argument order is (value, mode, target), which differs from the field order.
     */
    public EventInvoker(int i, int mode, Object obj) {
        this.mode = mode;
        this.target = obj;
        this.value = i;
    }

    @Override // util.Listeners.Event
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ((AnalyticsListener) obj).D((AnalyticsListener.EventTime) this.target, this.value);
                return;
            case 1:
                ((AnalyticsListener) obj).L((AnalyticsListener.EventTime) this.target, this.value);
                return;
            // Any mode other than 0 or 1 casts target to V_2 and passes its l field along with the
            // int.
            default:
                ((X_2.c_2) obj).onPlayWhenReadyChanged(((V_2) this.target).l, this.value);
                return;
        }
    }
}
