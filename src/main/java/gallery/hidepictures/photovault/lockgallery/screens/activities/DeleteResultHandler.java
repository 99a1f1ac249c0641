/*
 * Callback that receives the Boolean result of deleting one media item. On success it queues a
 * finishing step on the UI thread and posts a RecycleBinChangedEvent carrying the item's path. It
 * then updates the activity's bookkeeping: the path leaves hiddenPaths, is added to removeList
 * once, and isDataModified is set. A false result changes nothing.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import java.util.ArrayList;

import bus.EventHub;
import events.RecycleBinChangedEvent;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import app.files.model.MediaItem;

public final class DeleteResultHandler implements Function1 {
    public final ViewPagerActivity activity;

    public final MediaItem item;

    public final ArrayList paths;

    public final boolean permanent;

    public DeleteResultHandler(ViewPagerActivity viewPagerActivity, MediaItem mediaItem, boolean z, ArrayList arrayList) {
        this.activity = viewPagerActivity;
        this.item = mediaItem;
        this.permanent = z;
        this.paths = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException or NullPointerException if the argument is not a non-null
        // Boolean.
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        int i = ViewPagerActivity.DEFAULT_INDEX;
        if (zBooleanValue) {
            ArrayList arrayList = this.paths;
            boolean z = this.permanent;
            ViewPagerActivity viewPagerActivity = this.activity;
            // Called off the main thread, this step is queued and the bookkeeping below runs
            // first; on the main thread runOnUiThread runs it immediately.
            viewPagerActivity.runOnUiThread(new DeletionFinishRunnable(z, viewPagerActivity, arrayList));

            EventHub eventHub = EventHub.getDefault();
            eventHub.post(new RecycleBinChangedEvent(CollectionsKt.listOf(item.getPath())));
            viewPagerActivity.hiddenPaths.remove(item.getPath());
            viewPagerActivity.isDataModified = true;
            // The contains check keeps removeList free of duplicates if the same item is reported
            // twice.
            if (!viewPagerActivity.removeList.contains(item.getPath())) {
                viewPagerActivity.removeList.add(item.getPath());
            }
        }
        return Unit.INSTANCE;
    }
}
