/*
 * Locks a list of Medium items into a newly created private folder and reports the outcome to a
 * LockSelectionListener. run() drops media that are already locked or are not files, and inserts
 * the folder row. It then makes sure each medium has a DB id and passes the media that have one to
 * BatchOpEngine's "lock" operation with a LockMover. From the engine's result it remaps stored
 * paths and updates the locked-path set and count. It then saves the media on a pool thread and
 * posts success or failure to the main thread.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager;
import android.content.Context;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;
import gallery.hidepictures.photovault.lockgallery.database.interfaces.FolderDao;
import app.media.query.MediaDao;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import gallery.hidepictures.photovault.lockgallery.zl.content.batch.BatchOpEngine;
import gallery.hidepictures.photovault.lockgallery.zl.content.batch.LockMover;
import gallery.hidepictures.photovault.lockgallery.zl.notification.ReminderScheduler;
import gallery.hidepictures.photovault.lockgallery.common.utils.FileUtils2;

import app.deferred.MediaDatabase;
import listeners.FolderCreateCallback;
import logging.Logger2;
import progress.ProgressAdapter;
import recovery.BatchItem;
import app.recovery.BatchLockResult;
import app.recovery.EngineResult;
import app.recovery.FolderState;
import app.recovery.FolderStateCodec;
import recovery.RecoveryUtils;
import app.recovery.RunConfig;
import app.cache.util.ColorResolver;
import app.codec.StringFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LockMediaTask implements Runnable {
    public final List items;
    /**
     * When non-null, this same set receives the engine's success paths, so the caller's set
     * changes in place. Its starting size seeds the locked count.
     */
    public final Set lockedFiles;
    public final String folderName;
    public final LockCallbacks.LockSelectionListener callback;

    public LockMediaTask(List items, Set lockedFiles, String folderName, LockCallbacks.LockSelectionListener callback) {
        this.items = items;
        this.lockedFiles = lockedFiles;
        this.folderName = folderName;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = App.Companion.getAppContext();
        FolderMediaHelper helper = new FolderMediaHelper();
        // The helper gets the application context before it is handed to SaveMediaTask below.
        helper.context = context.getApplicationContext();
        List items = this.items;
        int size = items.size();
        ArrayList list = new ArrayList<>(size);
        Set lockedFiles = this.lockedFiles;
        Set set;
        // A null lockedFiles means nothing was locked before: a new set collects the results, and
        // the previous count is 0.
        if (lockedFiles == null) {
            set = new HashSet<>();
        } else {
            set = lockedFiles;
        }
        for (Medium medium : (List<Medium>) items) {
            // Media already in lockedFiles, or whose path FileUtils2.isFile rejects, are dropped
            // here and do not appear in any failure list.
            if (lockedFiles != null && lockedFiles.contains(medium.getPath())
                    || !FileUtils2.isFile(medium.getPath())) {
                continue;
            }
            list.add(medium);
        }
        FolderDao folderDao = MediaDatabase.getFolderDao(App.Companion.getAppContext());
        // A negative returned id is treated below as a failure to create the folder.
        long folderId = folderDao.insertFolder(this.folderName, new FolderCreateCallback(8));
        LockCallbacks.LockSelectionListener callback = this.callback;
        if (folderId < 0L) {
            // This failure is reported directly on the running thread, not through runOnMainThread
            // like the outcomes below.
            callback.onFailed("create_private_folder_failed");
        } else {
            // Progress is sized by the filtered list, not by the original items.
            LockProgressCallback progress = new LockProgressCallback(callback, list.size());
            ArrayList<String> undeletedPaths = new ArrayList<>();
            // Holds media still left without a DB id; they are kept out of batchItems.
            ArrayList failedItems = new ArrayList<>();
            ArrayList batchItems = new ArrayList<>();
            for (Medium medium : (ArrayList<Medium>) list) {
                // Media without an id get one from the DB, either by path lookup or by inserting a new row.
                if (medium.getId() == null) {
                    MediaDao mediaDao = MediaDatabase.getMediaDao(App.Companion.getAppContext());
                    try {
                        Medium stored = mediaDao.findByPath(medium.getPath());
                        if (stored != null && stored.getId() != null) {
                            medium.setId(stored.getId());
                            Logger2.log("[LOCK-ID][TRACE] recover id from DB by path: " + medium.getPath() + " id="
                                    + medium.getId());
                        } else {
                            mediaDao.insertMedium(medium);
                            Medium inserted = mediaDao.findByPath(medium.getPath());
                            // If the lookup after the insert finds no row, the id stays null and
                            // the medium is skipped below.
                            medium.setId(inserted != null ? inserted.getId() : null);
                            Logger2.log("[LOCK-ID][TRACE] inserted new DB row for 3rd-party medium: "
                                    + medium.getPath() + " id=" + medium.getId());
                        }
                    } catch (Exception e) {
                        String path = medium.getPath();
                        String simpleName = e.getClass().getSimpleName();
                        String message = e.getMessage();
                        Logger2.log(StringFormatter.concat("[LOCK-ID][TRACE] ensureMediumIdInDb failed: ", path, " ",
                                simpleName, " ").append(message).toString());
                    }
                }
                if (medium.getId() == null) {
                    Logger2.log("[LOCK-ID][TRACE] skip medium without id (DB ensure failed): " + medium.getPath());
                    failedItems.add(medium);
                } else {
                    RecoveryUtils.track(medium);
                    medium.setFolderId(folderId);
                    // setOriginalPath must run before setPath overwrites the path, so that the
                    // original location survives. The new path is the private path derived from
                    // it.
                    medium.setOriginalPath(medium.getPath());
                    medium.setPath(PrivateFolderManager.getPrivateFilePath(medium.getOriginalPath()));
                    String originalPath = medium.getOriginalPath();
                    String path = medium.getPath();
                    FolderState folderState = new FolderState(folderId);
                    batchItems.add(new BatchItem(medium, originalPath, path, folderState));
                }
            }
            BatchLockResult result;
            // With nothing eligible, an empty result is used and the engine is skipped. If only id
            // failures exist, the engine still runs with an empty batch.
            if (batchItems.isEmpty() && failedItems.isEmpty()) {
                result = new BatchLockResult();
            } else {
                LockMover mover = new LockMover(undeletedPaths, false);
                EngineResult engineResult = BatchOpEngine.execute("lock", batchItems, FolderStateCodec.DEFAULT, mover,
                        new RunConfig("[LOCK]", 1, false), new ProgressAdapter(progress));
                ArrayList allFailed = kotlin.collections.q.W(
                        kotlin.collections.q.K(failedItems, (Collection) engineResult.getFailedItems()));
                result = new BatchLockResult(engineResult.getSuccessPaths(), allFailed, undeletedPaths,
                        engineResult.getPathMap(), engineResult.getSuccessCount());
            }
            // lockedCount adds this run's successes to the earlier size: 3 previously locked and 5
            // successes give 8.
            int previousCount = lockedFiles != null ? lockedFiles.size() : 0;
            set.addAll(result.getSuccessPaths());
            int lockedCount = result.getSuccessCount() + previousCount;
            // Stored paths are remapped with the engine's path map before the media are saved.
            MediaDatabase.updatePaths(App.Companion.getAppContext(), result.getPathMap());
            // Saving runs on a pool thread, so the callbacks below can fire before it finishes.
            ThreadUtils.getPool(-1, 5).execute(new SaveMediaTask(helper, list));
            ArrayList failed = result.getFailedList();
            // Success needs fewer failures than eligible media: 4 eligible with 3 failed takes
            // this branch, and 4 with 4 failed does not. An empty filtered list gives 0 < 0, so
            // the failure message is posted.
            if (failed.size() < list.size()) {
                ReminderScheduler.cancelPrivateReminder();
                ArrayList undeleted = result.getToDeleteList();
                if (!undeleted.isEmpty()) {
                    // Called on the running thread, before the success runnable is posted.
                    callback.onLockSelected(undeleted);
                }
                int failedCount = failed.size();
                App.Companion.getInstance().runOnMainThread(new LockSuccessRunnable(callback, set, lockedCount, failedCount));
            } else {
                String message = ColorResolver.getString(2131886867);
                App.Companion.getInstance().runOnMainThread(new LockFailRunnable(callback, message));
            }
        }
    }
}
