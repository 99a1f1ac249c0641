/*
 * Moves a selection of LockedMedium files into private storage and reports the outcome to a
 * LockSelectionRelay. run() keeps only paths that are not already locked and are existing files,
 * and loads their Medium rows. It then deletes those rows by path and picks the target folder: a
 * newly inserted one when folderName is non-empty, otherwise folderPos. Each medium is renamed
 * away from a clashing private name and moved by File.renameTo, or else copied before its source
 * is deleted. It is then marked private and saved. Old-to-new paths are written to the DB in one
 * call, and the result is posted to the main thread.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import android.content.Context;
import android.text.TextUtils;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import gallery.hidepictures.photovault.lockgallery.zl.notification.ReminderScheduler;
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils;
import gallery.hidepictures.photovault.lockgallery.common.utils.FileDeleter;
import gallery.hidepictures.photovault.lockgallery.common.utils.FileUtils2;
import gallery.hidepictures.photovault.lockgallery.common.utils.StorageUtils;

import app.callbacks.CallbackDispatcher;
import com.bramerel.edit.util.DocumentUtils;
import app.deferred.MediaDatabase;
import listeners.FolderInsertCallback;
import logging.Logger2;
import app.cache.util.ColorResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LockVideosTask implements Runnable {
    public final List items;
    /**
     * When non-null, this set is changed in place, and its size is the starting value of the
     * running locked count.
     */
    public final Set lockedFiles;
    /**
     * Used directly as the folder id when folderName is null or empty.
     */
    public final long folderPos;
    public final String folderName;
    public final LockCallbacks.LockSelectionRelay callback;

    public LockVideosTask(List items, Set lockedFiles, long folderPos, String folderName, LockCallbacks.LockSelectionRelay callback) {
        this.items = items;
        this.lockedFiles = lockedFiles;
        this.folderPos = folderPos;
        this.folderName = folderName;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Context context = App.Companion.getAppContext();
        new FolderMediaHelper().context = context.getApplicationContext();
        List items = this.items;
        int size = items.size();
        new ArrayList<>(size);
        Set lockedFiles = this.lockedFiles;
        Set set;
        if (lockedFiles == null) {
            set = new HashSet<>();
        } else {
            set = lockedFiles;
        }
        int size2 = items.size();
        ArrayList<String> paths = new ArrayList<>(size2);
        for (LockedMedium lockedMedium : (List<LockedMedium>) items) {
            // Already locked paths, and paths that FileUtils2.isFile rejects, are dropped without
            // being counted as failures.
            if (lockedFiles != null && lockedFiles.contains(lockedMedium.path) || !FileUtils2.isFile(lockedMedium.path)) {
                continue;
            }
            paths.add(lockedMedium.path);
        }
        // Only media returned here are processed and counted, so size4 can be smaller than
        // paths.size().
        ArrayList<Medium> mediaByPaths = MediaDatabase.getMediaByPaths(App.Companion.getAppContext(), paths);
        // Rows are deleted once read into mediaByPaths; each locked medium is stored again by
        // saveMedium.
        for (String path : paths) {
            MediaDatabase.getMediaDao(App.Companion.getAppContext()).deleteByPath(path);
        }
        String str = this.folderName;
        long addFolder;
        if (!TextUtils.isEmpty(str)) {
            addFolder = MediaDatabase.getFolderDao(App.Companion.getAppContext()).insertFolder(str, new FolderInsertCallback(17));
        } else {
            addFolder = this.folderPos;
        }
        // Running locked count, starting from the earlier size; it is passed to each progress
        // notice and to the final callback.
        int size3 = lockedFiles == null ? 0 : lockedFiles.size();
        // Original paths whose files were copied but could not be deleted afterwards.
        ArrayList arrayList3 = new ArrayList<>(0);
        // Media that could not be moved or copied.
        ArrayList arrayList4 = new ArrayList<>(0);
        int size4 = mediaByPaths.size();
        // Maps each old path to its new private path, for the single updatePaths call.
        HashMap<String, String> hashMap = new HashMap<>();
        LockCallbacks.LockSelectionRelay lockSelectionRelay = this.callback;
        for (Medium next : mediaByPaths) {
            try {
                String path = next.getPath();
                String privateFilePath = PrivateFolderManager.getPrivateFilePath(path);
                File file = new File(path);
                String name = next.getName();
                int i2 = 0;
                // Pick the next free name while the private target already exists.
                while (new File(privateFilePath).exists()) {
                    i2++;
                    // Each pass asks for the next available name from the current candidate path,
                    // then derives a new private target. The loop ends once that target does not
                    // exist.
                    name = StorageUtils.nextAvailableFile(new File(path)).getName();
                    path = next.getParentPath() + File.separator + name;
                    privateFilePath = PrivateFolderManager.getPrivateFilePath(path);
                }
                // The file on disk is renamed only when a clash was found. The medium's path and
                // name change only if that rename succeeds, and otherwise stay as before.
                if (i2 > 0 && FileDeleter.renameFile(App.Companion.getAppContext(), name, file)) {
                    AppUtils.logEventWithAd("lock rename file count: " + i2, true);
                    next.setPath(path);
                    next.setName(name);
                }
            } catch (Exception e) {
                // An error while resolving the clash is only printed, and locking goes on with the
                // current path.
                e.printStackTrace();
            }
            next.setFolderId(addFolder);
            next.setOriginalPath(next.getPath());
            // setOriginalPath must run before setPath, because the private path is derived from
            // the original.
            next.setPath(PrivateFolderManager.getPrivateFilePath(next.getOriginalPath()));
            String originalPath = next.getOriginalPath();
            File file2 = new File(originalPath);
            File file3 = new File(next.getPath());
            Logger2.log("videohider lock file=" + file2.getAbsolutePath() + ", newFile=" + file3.getAbsolutePath());
            try {
                // renameTo is tried first; it fails across file systems, which leads to the copy
                // fallback below.
                if (file2.renameTo(file3)) {
                    size3++;
                    PrivateFolderManager.notifyFolderResult(lockSelectionRelay, size3, size4, true);
                    next.setPrivate(true);
                    // A locked medium gets its unlock time and unlocked-from-private flag cleared
                    // before it is saved.
                    if (next.getUnlockTime() > 0) {
                        next.setUnlockTime(0L);
                    }
                    if (next.getUnlockedFromPrivate()) {
                        next.setUnlockedFromPrivate(false);
                    }
                    FolderMediaHelper.saveMedium(next);
                    // The set records the source's absolute path, not the private one.
                    set.add(file2.getAbsolutePath());
                    PrivateFolderManager.removeMatchingRecords(paths, next);
                    hashMap.put(file2.getPath(), file3.getPath());
                } else if (file2.exists()) {
                    long lastModified = file2.lastModified();
                    File parentFile = file3.getParentFile();
                    long availableSpace = FileUtils2.getAvailableSpace(parentFile);
                    // The copy is tried only if the source fits in the free space of the target's
                    // parent: a 500 MB file with 300 MB free goes straight to the failures.
                    if (file2.length() <= availableSpace && FileUtils2.copyFile(file2, file3)) {
                        if (lastModified > 0) {
                            // Puts the source's modification time on the copy.
                            DocumentUtils.setLastModified(App.Companion.getAppContext(), file3, lastModified);
                        }
                        // Deletion tries File.delete and then FileDeleter. A source that still
                        // exists after both is listed in arrayList3, yet still counts as locked.
                        if (!file2.delete() && file2.exists() && !FileDeleter.deleteFile(App.Companion.getAppContext(), file2)) {
                            arrayList3.add(next.getOriginalPath());
                        }
                        set.add(file2.getAbsolutePath());
                        next.setPrivate(true);
                        if (next.getUnlockTime() > 0) {
                            next.setUnlockTime(0L);
                        }
                        if (next.getUnlockedFromPrivate()) {
                            next.setUnlockedFromPrivate(false);
                        }
                        FolderMediaHelper.saveMedium(next);
                        size3++;
                        PrivateFolderManager.notifyFolderResult(lockSelectionRelay, size3, size4, true);
                        PrivateFolderManager.removeMatchingRecords(paths, next);
                        hashMap.put(file2.getPath(), file3.getPath());
                    } else {
                        arrayList4.add(next);
                    }
                } else {
                    // The source no longer exists, so the medium counts as failed.
                    arrayList4.add(next);
                }
            } catch (Exception e2) {
                // Any error during the move is logged and the medium counts as failed.
                CallbackDispatcher.logException(e2, e2);
                arrayList4.add(next);
            }
        }
        MediaDatabase.updatePaths(App.Companion.getAppContext(), hashMap);
        // Success needs at least one locked medium. An empty mediaByPaths gives 0 < 0, so the
        // failure branch runs.
        if (arrayList4.size() < mediaByPaths.size()) {
            ReminderScheduler.cancelPrivateReminder();
            // With a null relay nothing is reported, though the reminder is still cancelled.
            if (lockSelectionRelay != null) {
                if (!arrayList3.isEmpty()) {
                    // Called on the running thread, before the success runnable is posted.
                    lockSelectionRelay.onLockSelected(arrayList3);
                }
                StringBuilder sb = new StringBuilder();
                int failedCount = arrayList4.size();
                String sMsg = sb.length() > 0 ? sb.toString() : null;
                // The main thread receives the updated set, the total locked count and the number
                // of failures.
                App.Companion.getInstance().runOnMainThread(
                        new SetNameCallbackRunnable(lockSelectionRelay, set, size3, failedCount, sMsg));
            }
        } else if (lockSelectionRelay != null) {
            String string = ColorResolver.getString(2131886867);
            App.Companion.getInstance().runOnMainThread(new PathCallbackRunnable(lockSelectionRelay, string));
        }
    }
}
