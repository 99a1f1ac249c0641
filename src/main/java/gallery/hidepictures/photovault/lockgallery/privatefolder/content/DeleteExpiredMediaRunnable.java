/*
 * Goes through every stored medium, permanently removes those whose time since deletion has
 * reached the configured limit, and sends the rest to the handler. For each expired item the file
 * is deleted first, then its database row by id, and then the private-media-changed setting is
 * raised so other screens reload. Everything runs on the calling thread, so it should be started
 * from a background thread.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.content.Context;
import android.os.Handler;

import app.dispatch7.AppDatabases;
import app.media.query.MediaDao;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import gallery.hidepictures.photovault.lockgallery.media.utils.AppConfigUtils;
import gallery.hidepictures.photovault.lockgallery.media.utils.FileOperations;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DeleteExpiredMediaRunnable implements Runnable {
    public final Handler handler;

    public DeleteExpiredMediaRunnable(Handler handler1) {
        handler = handler1;
    }

    @Override
    public final void run() {
        App app  = App.instance;

        Context context  = App.AppUtils.getAppContext();

        MediaDao mediaDao = AppDatabases.getRecordDao(context);

        // The sort order from the DAO is kept, so the surviving items reach the handler in that
        // same order.
        List mediums = mediaDao.getAllMediaSorted();

        ArrayList<MediumParcel> itemParcels = new ArrayList<MediumParcel>();
        Iterator iterator = mediums.iterator();
        while (iterator.hasNext()) {
            Medium medium = (Medium) iterator.next();
            Object path = medium.getPath();
            // Entries with a null path are skipped entirely: they are neither deleted nor sent to
            // the handler.
            if (path != null) {
                long l = medium.getDeletedTS();
                int i = AppConfigUtils.daysSince(l);
                int limit = App.getShutdownTimeoutSeconds();
                // Media whose time since deletion reached the limit is removed for good
                if (limit - i <= 0) {
                    File file = new File(medium.getPath());
                    app = App.instance;
                    context = App.AppUtils.getAppContext();
                    FileOperations.deleteFile(context, file);

                    Object repository = PrivateFolderManager.store;
                    long id = medium.getId();

                    // Throws NullPointerException if the shared store has not been set.
                    repository.getClass();

                    app = App.instance;
                    context = App.AppUtils.getAppContext();

                    mediaDao = AppDatabases.getRecordDao(context);
                    // Runs after the file deletion, so the row is removed even if deleting the
                    // file did not succeed.
                    mediaDao.deleteById(id);
                    app = App.instance;
                    context = App.AppUtils.getAppContext();
                    AppDatabases.getPreferences(context);
                    AppSettings.setPrivateMediasChanged(true);
                } else {
                    MediumParcel itemParcel = new MediumParcel(medium);
                    itemParcels.add(itemParcel);
                }
            }
        }
        // Message 295 carries the surviving items; the handler receives it even when the list is
        // empty.
        handler.obtainMessage(295, itemParcels).sendToTarget();
    }
}
