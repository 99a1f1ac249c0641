/*
 * Runs one of two record jobs for a medium on behalf of a ViewPagerActivity, chosen by mode. Mode
 * 0 inserts the medium through the record DAO. Any other mode writes the medium's modified time to
 * the database, to the file on disk and to the media scanner, then posts a RefreshMediaEvent.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import java.io.File;

import app.dispatch7.AppDatabases;
import events.RefreshMediaEvent;
import app.media.query.MediaDao;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import app.deferred.ShareHelper;

public final class MediumTask implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final ViewPagerActivity activity;
    public final Medium medium;

    public MediumTask(ViewPagerActivity activity, Medium medium, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.medium = medium;
    }

    @Override
    public final Object invoke() {
        Medium medium = this.medium;
        ViewPagerActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i = ViewPagerActivity.defaultIndex;
                AppDatabases.getRecordDao(activity).insertMedium(medium);
                break;
            default:
                int i2 = ViewPagerActivity.defaultIndex;
                activity.getClass();
                MediaDao RecordDao = AppDatabases.getRecordDao(activity);
                // When no DAO is returned, only the database write is skipped; the file, scan and
                // event steps still run.
                if (RecordDao != null) {
                    RecordDao.updateLastModified(medium.getModified(), medium.getPath());
                }

                File file = new File(medium.getPath());
                file.setLastModified(medium.getModified());
                // The scan runs after setLastModified so it reads the file's new timestamp.
                ShareHelper.scanPath(activity, medium.getPath());

                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshMediaEvent());
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
