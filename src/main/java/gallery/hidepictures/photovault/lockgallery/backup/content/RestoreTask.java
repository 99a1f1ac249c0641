/*
 * Walks a list of MediumParcel items and looks up each id in the media DAO. Each medium found gets
 * its deleted timestamp set to now and its recovery-abnormal flag cleared, and its id is recorded
 * in idMap under tag. Progress and the final result are posted to the main executor as separate
 * runnables, so the TrashMoveCallback receives them there rather than on the thread running this
 * task.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;


import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel;
import app.callbacks3.DeferredActionRunnable;
import app.deferred.MediaDatabase;
import app.events.StartupTask;
import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.TrashMoveCallback;

import java.util.HashMap;
import java.util.List;

public final class RestoreTask implements Runnable {
        /**
         * Typed Object but cast to a List of MediumParcel in run; any other element type throws
         * ClassCastException.
         */
        public final Object items;
        /**
         * Gets mediaId → tag for each medium found; the caller's map is written from this thread
         * without locking.
         */
        public final HashMap idMap;
        public final String tag;
        public final TrashMoveCallback owner;
        /**
         * Passed unchanged as the second progress value.
         */
        public final int total;


        public RestoreTask(List list, HashMap hashMap, String str, TrashMoveCallback callback, int i2) {
            this.items = list;
            this.idMap = hashMap;
            this.tag = str;
            this.owner = callback;
            this.total = i2;
        }

        @Override // java.lang.Runnable
        public final void run() {
            long longValue;
            int i2 = 0;
            for (MediumParcel encryptedMedium : (List<MediumParcel>) items) {
                longValue = encryptedMedium.mediaId;
                Medium medium = MediaDatabase.getMediaDao(App.AppUtils.getClassApp()).getMediumById(longValue);
                if(medium!=null){
                    // A found medium bumps i2 here. An id that is not found counts once below.
                    i2++;
                    // A nonzero deleted_ts keeps the row out of FolderMediaHelper.getFolderMedia,
                    // whose query requires deleted_ts = 0.
                    medium.setDeletedTS(System.currentTimeMillis());
                    medium.setRecoveryAbnormal(false);
                    FolderMediaHelper.saveMedium(medium);
                    idMap.put(encryptedMedium.mediaId,tag);
                } else {
                    i2++;
                }

                final int finalI = i2;
                // Kind 1 makes CallbackRunnable call onProgress(count, total); with three items
                // and a total of 3 the posts are (1,3), (2,3), (3,3), whether or not each id was
                // found.
                App.AppUtils.getMainExecutor().execute(new CallbackRunnable(owner, finalI, total, 1));
            }
            // Every item increments i2, so i2 is 0 only for an empty list: StartupTask kind 15
            // runs then, and DeferredActionRunnable kind 24 otherwise.
            if (i2 == 0) {
                App.AppUtils.getMainExecutor().execute(new StartupTask(owner, 15));
            } else {
                App.AppUtils.getMainExecutor().execute(new DeferredActionRunnable(owner, 24));
            }
        }
    }
