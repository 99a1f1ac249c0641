/*
 * Holds a pending-change flag and turns it into one FavoriteEvent with changed set to true on the
 * default EventBus. The public hasPendingEvent field starts false and is not set in this class.
 * flushPendingEvent posts only while it is true and clears it afterward, so repeated flushes with
 * no new change post nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.greenrobot.eventbus.EventBus;
import app.factory.ProviderSwitch;
import events.FavoriteEvent;
import androidx.appcompat.app.AppCompatActivity;

public final class DeferredEventPoster {
    @NotNull
    public final AppCompatActivity host;
    @Nullable
    public final ProviderSwitch dataSource;
    public boolean hasPendingEvent;

    public DeferredEventPoster(@NotNull AppCompatActivity host, @Nullable ProviderSwitch dataSource) {
        this.host = host;
        this.dataSource = dataSource;
    }

    public final void flushPendingEvent() {
        if (this.hasPendingEvent) {
            EventBus bus = EventBus.getDefault();
            FavoriteEvent event = new FavoriteEvent();
            event.changed = true;
            bus.post(event);
            this.hasPendingEvent = false;
        }
    }
}
