/*
 * Reassigns a list of media, given by id, to a target folder and saves them in one batch. The
 * record found under the folder id serves as the source of the parent path: when it has one, each
 * moved item gets that parent and an original path built from it. Afterwards the change flag is
 * set, an analytics event is logged and the view is refreshed on the main thread.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.content.Context;
import android.text.TextUtils;

import analytics.AnalyticsConstants;

import app.dispatch7.AppDatabases;
import app.media.query.MediaDao;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity.ViewRefresher;
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MoveMediaToFolderRunnable implements Runnable {
    public final long folderId;
    public final List ids;
    public final ViewRefresher listener;

    public MoveMediaToFolderRunnable(long folderId, List ids,
                                     ViewRefresher listener) {
        this.folderId = folderId;
        this.ids  = ids;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Object repository = PrivateFolderManager.store;
        repository.getClass();

        App instance = App.instance;
        Context ctx = App.AppUtils.getAppContext();
        MediaDao mediaDao = AppDatabases.getRecordDao(ctx);

        long lockId = folderId;
        // May be null; the items are still moved, only their paths stay unchanged.
        Medium itemParcel = mediaDao.getMediumById(lockId);
        ArrayList<Medium> updatedItems = new ArrayList<Medium>();

        // Elements must be Long; a null element throws NullPointerException when unboxed.
        Iterator iterator = ((List<Long>) ids).iterator();
        while (iterator.hasNext()) {
            long itemId = (Long) iterator.next();
            repository = PrivateFolderManager.store;

            repository.getClass();

            App app = App.instance;
            ctx = App.AppUtils.getAppContext();

            mediaDao = AppDatabases.getRecordDao(ctx);

            Medium medium = mediaDao.getMediumByKey(itemId);

            // Ids with no matching record are skipped silently.
            if (medium != null) {

                medium.setFolderId(lockId);
                // Clears the recovery-abnormal mark on every moved item.
                medium.setRecoveryAbnormal(false);
                String parentPath;
                if (itemParcel != null) {
                    parentPath = itemParcel.getParentPath();
                    if (!TextUtils.isEmpty(parentPath)) {
                        // Example: parent path "/vault/a" and name "x.jpg" give the original path
                        // "/vault/a/x.jpg".
                        File parentFile = new File(itemParcel.getParentPath(), medium.getName());
                        medium.setOriginalPath(parentFile.getAbsolutePath());
                        medium.setParentPath(itemParcel.getParentPath());
                    }
                }
                updatedItems.add(medium);
            }
        }
        repository = PrivateFolderManager.store;
        repository.getClass();
        App app = App.instance;
        ctx = App.AppUtils.getAppContext();
        mediaDao = AppDatabases.getRecordDao(ctx);
        // All changes are written in one call after the loop; an empty list is still passed
        // through.
        mediaDao.insertAll(updatedItems);
        app = App.instance;
        ctx = App.AppUtils.getAppContext();
        AppDatabases.getPreferences(ctx);
        // Raised even when no item was found, so listeners reload anyway.
        AppSettings.setPrivateMediasChanged(true);
        AnalyticsConstants.logEvent();
        app = App.instance;
        App.AppUtils.getInstance().runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                // The refresh runs on the main thread because it touches views.
                listener.refresh();
            }
        });
    }
}
