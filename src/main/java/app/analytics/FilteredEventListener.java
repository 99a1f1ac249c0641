package app.analytics;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zziq;
import com.google.android.gms.measurement.internal.zzkq;
import com.google.common.collect.ImmutableSet;

/**
 * Event listener that only passes on events whose names are in the config's allowed set.
 */
public final class FilteredEventListener implements AppMeasurementSdk.OnEventListener {

    /** A config of an event filter. */
    public final EventFilterConfig config;

    /**
     * The config is kept by reference, so later changes to its set or sink apply to later events.
     */
    public FilteredEventListener(EventFilterConfig config) {
        this.config = config;
    }

    /**
     * Sends the event name, mapped by zzkq where it has a mapping, to the config's sink.
     */
    @Override
    public final void onEvent(
            String app, String name, Bundle params, long timestampInMillis) {
        EventFilterConfig config = this.config;
        // Events whose names are not allowed are dropped before any bundle is built.
        if (!config.allowedEvents.contains(name)) {
            return;
        }
        Bundle event = new Bundle();
        ImmutableSet<String> excluded = MoveFilter.excludedEvents;

        String string = zzkq.a(name, zziq.c, zziq.a);

        // A null from the zzkq lookup means there is no mapping, and the original name is sent
        // instead.
        event.putString("events", string != null ? string : name);
        config.sink.send(event);
    }
}
