/*
 * Two-argument callback that asks MediaDataProvider to update the directory at albumPath for the
 * activity. It passes a RecycleBinRestoreAction of index 1, whose invoke calls the activity's
 * getData().
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import kotlin.Unit;
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider;
import kotlin.jvm.functions.Function2;

public final class MediaLoadCallback implements Function2 {
    public final MediaListActivity activity;
    public final String albumPath;

    public MediaLoadCallback(MediaListActivity activity, String albumPath) {
        this.activity = activity;
        this.albumPath = albumPath;
    }

    @Override
    public final Object invoke(Object isInit, Object mediasWithoutCache) {
        MediaListActivity mediaListActivity = activity;
        MediaDataProvider.updateDirectory(mediaListActivity, albumPath, new RecycleBinRestoreAction(mediaListActivity, 1));

        return Unit.INSTANCE;
    }
}
