/*
 * Marks a list of media records as deleted and reports each step to a MoveToTrashCallback on the
 * main thread. For every parcel it loads the Medium by id, stamps the deletion time, clears the
 * recovery-abnormal flag, saves it through MediaRepository and records the id with this task's tag
 * in the shared map. After each item it posts a PositionRetry with the running count and total. At
 * the end it posts either a TaskRunner built with the callback and 18, or onMoveComplete.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import app.dispatch6.TaskRunner;
import app.dispatch7.AppDatabases;
// (actions.FragmentTask and runners.TaskRunner exist nowhere: kind 18 is app.dispatch6.TaskRunner's onMoveFailed)
import app.admin.PositionRetry;
import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import gallery.hidepictures.photovault.lockgallery.zl.fragments.MoveToTrashCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DeleteMediaTask implements Runnable {
    /**
     * Shared with the caller; it gets one entry per record found, keyed by media id, with this
     * task's tag as the value.
     */
    public final HashMap deletedMap;
    public final Object items;
    public final String tag;
    public final MoveToTrashCallback callback;
    public final int total;

    public DeleteMediaTask(List<MediumParcel> list, HashMap remainingMap, String tag, MoveToTrashCallback callbackFragment, int targetSize) {
        items = list;
        deletedMap = remainingMap;
        this.tag = tag;
        callback = callbackFragment;
        total = targetSize;
    }

    @Override
    public final void run() {


        // Counts every parcel, found or not, so it stays 0 only for an empty list; that case gets
        // the TaskRunner instead of onMoveComplete.
        int progress = 0;
        Iterator iterator = ((List<MediumParcel>) items).iterator();

        while (true) {
            if (!iterator.hasNext()) {

                if (progress == 0) {
                    App instance2 = App.instance;
                    App.AppUtils.getInstance().runOnMainThread(new TaskRunner(callback, 18));
                } else {

                    App instance = App.instance;
                    Runnable aState = callback::onMoveComplete;
                    App.AppUtils.getInstance().runOnMainThread(aState);
                }
                break;
            }

            MediumParcel parcel = (MediumParcel) iterator.next();

            long mediaId = parcel.mediaId;
            PrivateFolderManager.store.getClass();
            App instance1 = App.instance;
            Medium medium = AppDatabases.getRecordDao(App.AppUtils.getAppContext()).getMediumByKey(mediaId);
            // Ids with no stored record are skipped but still count toward progress: with total 3
            // and one missing record, the reports are still 1/3, 2/3, 3/3.
            if (medium != null) {
                medium.setDeletedTS(System.currentTimeMillis());
                medium.setRecoveryAbnormal(false);
                MediaRepository.saveMedium(medium);
                HashMap hashMap = deletedMap;

                Long key = parcel.mediaId;

                String str = this.tag;
                hashMap.put(key, str);
            }
            progress++;

            App instance2 = App.instance;
            Runnable aState = new PositionRetry(progress, total, 1, callback);
            App.AppUtils.getInstance().runOnMainThread(aState);
        }

    }
}
