/*
 * Holds two untyped values and serves three callback interfaces, and each one reads first and
 * second as different types. As a ListenerSet event it reports a completed load with an EventTime
 * and MediaLoadData. As a supplier it asks a SyncScheduler's delegate to schedule an EventContext.
 * As a task action it dispatches to a PlayerListener. Constructing it with values that do not
 * match the interface a caller uses leads to a ClassCastException at call time.
 */
package app.callbacks3;

import app.callbacks4.LookupFilterWrapper;
import app.callbacks4.PlayerListener;
import app.dispatch3.MediaLoadData;

import guard.TaskExecutor;

import androidx.media3.common.util.ListenerSet;

import playerutil.ActionHolder;
import playerutil.EventFlags;

import scheduling.SyncScheduler;

import transport.EventContext;

public final class CompositeCallback implements ListenerSet.Event, ActionHolder.Supplier, TaskExecutor.Action {
    public final Object first;
    public final Object second;

    public CompositeCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onLoadCompleted((AnalyticsListener.EventTime) this.first, (MediaLoadData) this.second);
    }

    @Override
    public final Object get() {
        return ((SyncScheduler) this.first).delegate.schedule((EventContext) this.second);
    }

    @Override
    public final void execute(Object obj, EventFlags eventFlags) {
        PlayerListener playerListener = (PlayerListener) obj;
        LookupFilterWrapper lookupFilterWrapper = (LookupFilterWrapper) this.first;
        // Builds a new Events for each call from the supplied flags and the wrapper's current
        // listeners, then dispatches it along with the second value.
        playerListener.dispatch((com.google.android.exoplayer2.x_2) this.second, new PlayerListener.Events(eventFlags, lookupFilterWrapper.listeners));
    }
}
