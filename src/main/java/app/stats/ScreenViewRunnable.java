/*
 * Defers a screen view. run strips screen_name and screen_class from the captured bundle and
 * builds a "screen_view" event bundle from it. It then passes that bundle, both captured
 * properties, the timestamp and the flag true to the tracker's sendScreenView.
 */
package app.stats;

import android.os.Bundle;

public final class ScreenViewRunnable implements Runnable {
    public final Bundle params;
    public final ConditionalUserProperty fromEvent;
    public final ConditionalUserProperty toEvent;
    public final long timestamp;
    public final ScreenTracker owner;

    public ScreenViewRunnable(ScreenTracker screenTracker, Bundle bundle, ConditionalUserProperty conditionalUserProperty, ConditionalUserProperty conditionalUserProperty2, long j) {
        this.owner = screenTracker;
        this.params = bundle;
        this.fromEvent = conditionalUserProperty;
        this.toEvent = conditionalUserProperty2;
        this.timestamp = j;
    }

    @Override
    public final void run() {
        // The bundle is the caller's own object, so the caller sees these removals too.
        this.params.remove("screen_name");
        this.params.remove("screen_class");
        this.owner.sendScreenView(this.fromEvent, this.toEvent, this.timestamp, true, this.owner.getEventHelper().buildEventBundle("screen_view", this.params, null, false));
    }
}
