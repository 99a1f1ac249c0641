/*
 * Runs a media update for the selected ids on a worker thread, then reports completion on the main
 * thread. The completion is posted only after updateMedia returns, so the callback never runs
 * before the update.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.DeleteProgressCallback;

public final class CheckAndNotifyTask implements Runnable {
    public final Long[] selectedIds;

    public final DeleteProgressCallback.DeleteCompletion completion;

    public CheckAndNotifyTask(Long[] selectedIds, DeleteProgressCallback.DeleteCompletion completion) {
        this.selectedIds = selectedIds;
        this.completion = completion;
    }

    @Override
    public final void run() {
        Long[] originMediaId = this.selectedIds;
        FolderMediaHelper.updateMedia(true, originMediaId);
        // Posted to the main thread so the completion can touch UI; it is posted whatever
        // updateMedia did.
        App.AppUtils.getInstance().runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                completion.onDeleteFinished();
            }
        });
    }
}
