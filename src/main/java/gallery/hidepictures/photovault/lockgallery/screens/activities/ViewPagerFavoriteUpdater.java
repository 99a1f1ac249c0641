/*
 * Saves the favorite flag of one Medium and tells the rest of the app about it. It stores the flag
 * under the medium's path through MediaDatabase and posts a ConfigEvent with enabled set on the
 * default EventDispatcher. It then queues AnimatePagerTransitionTask mode 1 on the UI thread.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import app.events.EventDispatcher;
import events.ConfigEvent;
import app.deferred.MediaDatabase;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewPagerFavoriteUpdater implements Function0 {
    public final ViewPagerActivity activity;
    public final Medium medium;

    public ViewPagerFavoriteUpdater(ViewPagerActivity viewPagerActivity, Medium medium) {
        this.activity = viewPagerActivity;
        this.medium = medium;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Medium medium = this.medium;
        String path = medium.getPath();
        // The flag is written as it currently stands on the Medium object, so it has to be changed
        // there before this runs.
        boolean isFavorite = medium.isFavorite();
        ViewPagerActivity viewPagerActivity = this.activity;
        MediaDatabase.updateFavorite(viewPagerActivity, path, isFavorite);
        EventDispatcher eventDispatcher = EventDispatcher.getDefault();
        ConfigEvent configEvent = new ConfigEvent();
        configEvent.enabled = true;
        eventDispatcher.post(configEvent);
        // runOnUiThread runs the task at once when already on the main thread and posts it
        // otherwise.
        viewPagerActivity.runOnUiThread(new AnimatePagerTransitionTask(viewPagerActivity, 1));
        return Unit.INSTANCE;
    }
}
