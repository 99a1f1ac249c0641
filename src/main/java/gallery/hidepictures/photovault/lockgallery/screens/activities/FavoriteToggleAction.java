/*
 * Action for a PlayerActivity that writes the medium's current favorite flag to the media database
 * under its path. It then posts a ConfigEvent with enabled set on the event bus and queues an
 * options-menu refresh on the UI thread.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import bus.EventHub;
import events.ConfigEvent;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.deferred.MediaDatabase;

public final class FavoriteToggleAction implements Function0 {
    public final PlayerActivity activity;

    public final Medium medium;

    public FavoriteToggleAction(PlayerActivity playerActivity, Medium medium) {
        this.activity = playerActivity;
        this.medium = medium;
    }

    @Override
    public final Object invoke() {
        int i = PlayerActivity.DEFAULT_FLAG;
        Medium medium = this.medium;
        // Stores whatever isFavorite() returns now, so the medium must already hold the new value
        // when this runs.
        MediaDatabase.updateFavorite(this.activity, medium.getPath(), medium.isFavorite());

        EventHub eventHub = EventHub.getDefault();
        ConfigEvent configEvent = new ConfigEvent();
        configEvent.enabled = true;
        eventHub.post(configEvent);

        // Code 0 in InvalidateOrDialogRunnable selects the options-menu invalidation for a
        // PlayerActivity.
        this.activity.runOnUiThread(new InvalidateOrDialogRunnable(this.activity, 0));
        return Unit.INSTANCE;
    }
}
