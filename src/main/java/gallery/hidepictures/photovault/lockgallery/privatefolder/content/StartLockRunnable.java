/*
 * Starts the unlock run after StorageSpaceCheckTask posts it to the main thread. If the activity
 * is still alive, it records a new session on the LockController, shows the progress dialog, and
 * hands the media to an UnlockManager on MediaRepository's thread pool. If not, it only completes
 * the callback.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.app.Activity;

import app.support2.LockState;
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager;
import gallery.hidepictures.photovault.lockgallery.biz.ShowProgressDialogRunnable;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity;
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class StartLockRunnable implements Runnable {
    public final LockController controller;
    public final BaseStorageAccessActivity activity;
    public final LockFilesManager.LockCompletion callback;
    public final List mediaList;
    public final UnlockOption unlockOption;

    public StartLockRunnable(LockController controller, BaseStorageAccessActivity activity, LockFilesManager.LockCompletion callback, List mediaList, UnlockOption unlockOption) {
        this.controller = controller;
        this.activity = activity;
        this.callback = callback;
        this.mediaList = mediaList;
        this.unlockOption = unlockOption;
    }


    @Override
    public void run() {
        LockController recordLockFile = controller;
        Activity activity = this.activity;
        boolean finishing = activity.isFinishing();
        LockFilesManager.LockCompletion completionCallback = callback;
        if (!finishing && !activity.isDestroyed()) {
            LockState.inProgress = true;
            // currentSession must be set before the UnlockManager starts, because
            // PendingLockCallback's onMediaList and notifyProgress call into it.
            UnlockCallbackAdapter completion = recordLockFile.currentSession = new UnlockCallbackAdapter(completionCallback);
            recordLockFile.pendingMedia = mediaList;
            recordLockFile.unlockOption = unlockOption;

            LockFilesManager.LockCompletion sessionCallback = completion.getSession();
            // defaultFolderId holds the session's file count, which is what the progress dialog
            // receives.
            int defaultFolderId = sessionCallback.getFiles().size();
            LockFilesManager owner = sessionCallback.getOwner();
            Activity ownerActivity = owner.activity;
            if (!ownerActivity.isFinishing() && !ownerActivity.isDestroyed()) {
                ownerActivity.runOnUiThread(new ShowProgressDialogRunnable(owner, true, null, 2131887753,
                        true, defaultFolderId));
            }

            List<MediumParcel> inputArray = recordLockFile.pendingMedia;
            LockController.PendingLockCallback callbackDispatcher = recordLockFile.callbacks;
            // Media the callbacks kept from an earlier onMediaList call, made while they were
            // waiting, are passed on together with the new batch.
            List<MediumParcel> inputArray2 = callbackDispatcher.mediaList;
            UnlockOption unlockOption = recordLockFile.unlockOption;
            File recycleDir = PrivateFolderManager.recycleFile;

            if (inputArray != null && !inputArray.isEmpty()) {

                MediaRepository.threadPool
                        .execute(new UnlockManager(unlockOption, inputArray, inputArray2, callbackDispatcher));

            } else {
                // With nothing to process, onMediaList is called at once with an empty list. This
                // reports success to the session unless the callbacks are waiting.
                callbackDispatcher.onMediaList(Collections.emptyList());
            }
        } else {

            // A finishing or destroyed activity skips the run and only completes the callback.
            completionCallback.onComplete();
        }
    }
}
