/*
 * Handles the result of a delete request for one MediaItem. On success it rescans the item's path
 * through MediaScanHelper and reports TRUE to the optional callback; on failure it reports FALSE.
 */
package app.deferred;

import app.core.UnitValue;
import app.events.ErrorLogger;
import kotlin.jvm.functions.Function1;
import app.functions.Func2;
import app.files.model.MediaItem;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.common.utils.MediaScanHelper;

public final class PermissionResultHandler implements Func2 {
    public final BaseSimpleActivity activity;
    public final MediaItem item;
    public final Function1 callback;
    public final boolean needsRescan;

    public PermissionResultHandler(BaseSimpleActivity baseSimpleActivity, MediaItem mediaItem, boolean z, Function1 function1) {
        this.activity = baseSimpleActivity;
        this.item = mediaItem;
        this.needsRescan = z;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        boolean fileDeleted = (Boolean) obj2;
        BaseSimpleActivity baseSimpleActivity = this.activity;
        MediaItem item = this.item;
        Function1 callback = this.callback;
        // A null callback is skipped in every branch, so the scan still happens without one.
        if (fileDeleted) {
            MediaScanHelper.scanFile(baseSimpleActivity.getContext(), item.getPath());
            // needsRescan changes nothing visible here: both branches call the callback with TRUE
            // after the scan has been requested.
            if (this.needsRescan) {
                // left out: ErrorLogger.execute(new ExecutorHolder(activity, 0, item, callback)), a follow-up step that exists nowhere; the callback hears the delete's result as without it (README)
                if (callback != null) callback.invoke(Boolean.TRUE);
            } else if (callback != null) {
                callback.invoke(Boolean.TRUE);
            }
        } else if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }
        return UnitValue.INSTANCE;
    }
}
