/*
 * Purges trash entries whose retention has run out and reports the rest to a handler. It reads
 * every deleted medium from the database. For each expired one it deletes the file and the row;
 * each survivor is wrapped in a MediumParcel. The survivors are sent as message 295 to the
 * handler's thread.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;


import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel;
import android.os.Handler;

import app.deferred.MediaDatabase;
import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import gallery.hidepictures.photovault.lockgallery.common.utils.FileDeleter;
import app.support.util.BitmapTextures;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CollectMediaTask implements Runnable {
    public final Handler handler;

    public CollectMediaTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        List<Medium> allMedia = MediaDatabase.getMediaDao(App.AppUtils.getAppContext()).getDeletedMedia();
        ArrayList outItems = new ArrayList<>();

        for (final Medium item : allMedia) {
            // Entries without a path are neither purged nor reported.
            if (item.getPath() == null) continue;
            int deletedDays = BitmapTextures.Companion.daysSince(item.getDeletedTS());

            // An item expires when the retention value minus the days since deletion is zero or
            // less. With a value of 30, an item deleted 30 days ago gives 0 and is purged; one
            // deleted 29 days ago gives 1 and is kept.
            if (App.getShutdownTimeoutSeconds() - deletedDays <= 0) {
                //删除超出N天的资源文件
                File file = new File(item.getPath());
                FileDeleter.deleteFile(App.AppUtils.getAppContext(), file);

                long mediaId = item.getId();
                MediaDatabase.getMediaDao(App.AppUtils.getAppContext()).deleteById(mediaId);
                // Only a purge sets this flag; kept items leave it as it was.
                MediaDatabase.getInstance(App.AppUtils.getAppContext()).setPrivateMediasChanged(true);
                continue;
            }
            MediumParcel lockedMedium = new MediumParcel(item);
            outItems.add(lockedMedium);
        }

        // Sent even when the list is empty, so the receiver always gets an answer.
        handler.obtainMessage(295, outItems).sendToTarget();
    }
}
