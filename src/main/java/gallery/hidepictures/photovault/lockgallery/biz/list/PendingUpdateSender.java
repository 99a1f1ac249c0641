/*
 * Holds a pending flag for a host activity. When the flag is set, flushPending posts a sticky
 * ConfigEvent with enabled true on the app event bus and clears the flag, so repeated flushes post
 * at most once per raise.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import androidx.appcompat.app.AppCompatActivity;

import app.misc.AppEventBus;

import events.ConfigEvent;

public final class PendingUpdateSender {

    public final AppCompatActivity host;

    public final MediaListTask listener;

    /**
     * Public and never set true in this class, so it must be raised from outside before
     * flushPending posts anything.
     */
    public boolean pending;

    public PendingUpdateSender(AppCompatActivity host, MediaListTask listener) {
        this.host = host;
        this.listener = listener;
    }

    public final void flushPending() {
        if (pending) {
            org.greenrobot.eventbus.EventBus bus = AppEventBus.instance();
            ConfigEvent event = new ConfigEvent();
            event.enabled = true;
            // A sticky post keeps the event on the bus, so subscribers that register later still
            // receive it.
            bus.postSticky(event);
            pending = false;
        }
    }
}
