/*
 * Each SDK callback that passes the checks is repacked into a fresh Bundle with keys name,
 * timestampInMillis and params and sent once; the sink is read from the forwarder per event.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/**
 * Forwards events that have an origin and are not excluded to the forwarder's sink.
 */
public final class ForwardingEventListener implements AppMeasurementSdk.OnEventListener {

    public final EventForwarder forwarder;

    public ForwardingEventListener(EventForwarder forwarder) {
        this.forwarder = forwarder;
    }

    @Override
    public final void onEvent(
            String app, String name, Bundle params, long timestampInMillis) {
        // A null app or an excluded name returns without sending anything.
        if (app == null || MoveFilter.excludedEvents.contains(name)) {
            return;
        }

        Bundle event = new Bundle();
        event.putString("name", name);
        event.putLong("timestampInMillis", timestampInMillis);
        event.putBundle("params", params);

        forwarder.sink.send(event);
    }
}
