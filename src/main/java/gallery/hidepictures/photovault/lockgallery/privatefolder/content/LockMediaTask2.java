/*
 * Moves a batch of media into private storage and keeps the media database in step. run picks the
 * supported paths that are not already excluded, loads their rows and deletes them. For each
 * medium it then frees a name if needed and moves the file, by rename or by copy and delete. On
 * success it saves the row with its private path; on failure restoreRow writes the old values
 * back. Progress goes to the PendingLockCallback as each file succeeds, and a summary or failure
 * message is posted to the main thread at the end.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bramerel.edit.util.DocumentUtils;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog;
import gallery.hidepictures.photovault.lockgallery.common.utils.StorageUtils;
import gallery.hidepictures.photovault.lockgallery.media.utils.FileOperations;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;
import gallery.hidepictures.photovault.lockgallery.media.utils.MediaTypeChecker;
import gallery.hidepictures.photovault.lockgallery.notification.NotificationHelper;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import app.dispatch7.AppDatabases;
import app.deferred.MediaDatabase;
import ads.inmobi.init.ExceptionLogger;
import resources.Strings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class LockMediaTask2 implements Runnable {
    public final String albumName;
    public final List media;
    public final Set excludedPaths;
    public final long defaultFolderId;
    /**
     * Gets progress calls during the loop, onPendingPaths for sources left behind, and the final
     * result through a posted runnable. When it is null, the end-of-run posts are skipped.
     */
    public final LockController.PendingLockCallback callback;

    public LockMediaTask2(long taskId, int taskType, String albumName, List media, Set excludedPaths, long defaultFolderId,
            LockController.PendingLockCallback callback) {
        this.albumName = albumName;
        this.media = media;
        this.excludedPaths = excludedPaths;
        this.defaultFolderId = defaultFolderId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        SystemClock.elapsedRealtime();
        SystemClock.elapsedRealtime();
        Context applicationContext = App.AppUtils.getAppContext();
        new MediaRepository().appContext = applicationContext.getApplicationContext();
        List media = this.media;
        new ArrayList<>(media.size());
        Set excludedPaths = this.excludedPaths;
        Set affectedPaths;
        // When the caller passes a set of already handled paths, that same set object also
        // collects the newly locked sources, so the caller's set grows. Otherwise a fresh set is
        // used.
        if (excludedPaths == null) {
            affectedPaths = new HashSet<>();
        } else {
            affectedPaths = excludedPaths;
        }

        ArrayList<String> cleanPaths = new ArrayList<>(media.size());
        for (MediumParcel parcel : (List<MediumParcel>) media) {
            // Paths already in the excluded set, and files that MediaTypeChecker does not accept,
            // are left out of the batch entirely.
            if (excludedPaths != null && excludedPaths.contains(parcel.path)
                    || !MediaTypeChecker.isSupportedMedia(parcel.path)) {
                continue;
            }
            cleanPaths.add(parcel.path);
        }

        ArrayList<Medium> mediaList = MediaDatabase.getMediaByPaths(App.AppUtils.getAppContext(), cleanPaths);
        // Every selected row is deleted before any file moves. Each medium is written back later,
        // by saveMedium on success or by restoreRow on failure.
        for (String sourcePath : cleanPaths) {
            MediaDatabase.getMediaDao(App.AppUtils.getAppContext()).deleteByPath(sourcePath);
        }

        String albumName = this.albumName;
        long folderId;
        if (!TextUtils.isEmpty(albumName)) {
            folderId = AppDatabases.getDirectoryDao(App.AppUtils.getAppContext()).countRecords(albumName,
                    () -> kotlin.Unit.INSTANCE); // as LockMediaTask: the created-folder callback's body is lost
        } else {
            folderId = defaultFolderId;
        }

        // Counts continue from the earlier pass. With 3 excluded paths and 5 rows found, doneCount
        // starts at 3, totalCount is 8, and the first success reports 4 of 8.
        int doneCount = excludedPaths == null ? 0 : excludedPaths.size();
        ArrayList failedMedia = new ArrayList<>(0);
        ArrayList undeletedPaths = new ArrayList<>(0);
        int totalCount = doneCount + mediaList.size();
        HashMap<String, String> modifiedPaths = new HashMap<>();
        Iterator<Medium> iterator = mediaList.iterator();
        LockController.PendingLockCallback callback = this.callback;
        while (iterator.hasNext()) {
            Medium medium = iterator.next();
            // pick a free name when the private target already exists
            try {
                String path = medium.getPath();
                String privatePath = PrivateFolderManager.getPrivateFilePath(path);
                File sourceFile = new File(path);
                String name = medium.getName();
                int renameCount = 0;
                // Each round asks StorageUtils for the next free name beside the current path and
                // recomputes the private target, until that target does not exist.
                for (; new File(privatePath).exists(); privatePath = PrivateFolderManager.getPrivateFilePath(path)) {
                    renameCount++;
                    name = StorageUtils.INSTANCE.nextAvailableFile(new File(path)).getName();
                    path = medium.getParentPath() + File.separator + name;
                }
                if (renameCount > 0) {
                    // The source is renamed in place first. If that fails, the row is written back
                    // unchanged and the medium counts as failed. An exception in this block is
                    // only printed, and the move below still runs with the name as it stands.
                    if (FileOperations.renameFile(App.AppUtils.getAppContext(), name, sourceFile)) {
                        DebugLog.logAndSave("lock rename file count: " + renameCount, true);
                        medium.setPath(path);
                        medium.setName(name);
                    } else {
                        restoreRow(medium, medium.getPath(), medium.getOriginalPath(), medium.getFolderId());
                        failedMedia.add(medium);
                        continue;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The old path, original path and folder id are kept so restoreRow can put them back
            // if the move fails.
            String prevPath = medium.getPath();
            String prevOriginalPath = medium.getOriginalPath();
            Long prevFolderId = medium.getFolderId();
            medium.setFolderId(folderId);
            medium.setOriginalPath(medium.getPath());
            medium.setPath(PrivateFolderManager.getPrivateFilePath(medium.getOriginalPath()));
            File file = new File(medium.getOriginalPath());
            File newFile = new File(medium.getPath());
            LogUtils.info("videohider lock file=" + file.getAbsolutePath() + ", newFile=" + newFile.getAbsolutePath());

            try {
                // A plain rename is tried first. It can fail, for example when the source and
                // target are on different file systems.
                if (!file.renameTo(newFile)) {
                    if (file.exists()) {
                        // rename failed: copy when there is room, then delete the source
                        long lastModified = file.lastModified();
                        long availableBytes = MediaTypeChecker.getAvailableBytes(newFile.getParentFile());
                        // The copy is tried only when the source fits in the free space of the
                        // target's folder. A larger file counts as failed without any copy.
                        if (file.length() > availableBytes ? false : MediaTypeChecker.copyFile(file, newFile)) {
                            if (lastModified > 0L) {
                                DocumentUtils.INSTANCE.setLastModified(App.AppUtils.getAppContext(), newFile, lastModified);
                            }
                            // If File.delete leaves the file behind, FileOperations.deleteFile
                            // gets a second try. A source that still cannot be removed goes into
                            // undeletedPaths, yet the medium still counts as locked.
                            if (!file.delete() && file.exists()) {
                                if (!FileOperations.deleteFile(App.AppUtils.getAppContext(), file)) {
                                    undeletedPaths.add(medium.getOriginalPath());
                                }
                            }
                            affectedPaths.add(file.getAbsolutePath());
                            medium.setPrivate(true);
                            // A locked medium carries no unlock time and is no longer marked as
                            // unlocked from private.
                            if (medium.getUnlockTime() > 0L) {
                                medium.setUnlockTime(0L);
                            }
                            if (medium.getUnlockedFromPrivate()) {
                                medium.setUnlockedFromPrivate(false);
                            }
                            MediaRepository.saveMedium(medium);
                            doneCount++;
                            PrivateFolderManager.dispatchCallbackAsync(callback, doneCount, totalCount, true);
                            PrivateFolderManager.removeMatchingMedia(cleanPaths, medium);
                            // Old and new paths are collected so updatePaths can rewrite them in
                            // one pass after the loop.
                            modifiedPaths.put(file.getPath(), newFile.getPath());
                            continue;
                        }
                    }
                    // Reached when the source is gone or the copy could not be made.
                    restoreRow(medium, prevPath, prevOriginalPath, prevFolderId);
                    failedMedia.add(medium);
                    continue;
                }
                doneCount++;
                PrivateFolderManager.dispatchCallbackAsync(callback, doneCount, totalCount, true);
                medium.setPrivate(true);
                if (medium.getUnlockTime() > 0L) {
                    medium.setUnlockTime(0L);
                }
                if (medium.getUnlockedFromPrivate()) {
                    medium.setUnlockedFromPrivate(false);
                }
                MediaRepository.saveMedium(medium);
                affectedPaths.add(file.getAbsolutePath());
                PrivateFolderManager.removeMatchingMedia(cleanPaths, medium);
                modifiedPaths.put(file.getPath(), newFile.getPath());
            } catch (Exception e) {
                // An exception here is logged and the loop continues. That medium ends up in
                // failedMedia with its row saved again.
                ExceptionLogger.log(e, e);
                restoreRow(medium, prevPath, prevOriginalPath, prevFolderId);
                failedMedia.add(medium);
            }
        }

        MediaDatabase.updatePaths(App.AppUtils.getAppContext(), modifiedPaths);
        // At least one success is needed for the summary. When no rows were found, 0 < 0 is false,
        // so the failure message is posted instead.
        if (failedMedia.size() < mediaList.size()) {
            NotificationHelper.refresh();
            if (callback != null) {
                if (!undeletedPaths.isEmpty()) {
                    // PendingLockCallback.onPendingPaths sets its waiting flag and keeps the first
                    // undeleted path as folderName.
                    callback.onPendingPaths(undeletedPaths);
                }
                StringBuilder builder = new StringBuilder();
                int failedCount = failedMedia.size();
                String message = builder.length() > 0 ? builder.toString() : null;
                // The posted runnable carries the handled-path set, the final done count and the
                // number of failures.
                App.AppUtils.getMainThread().post(new SetIntRunnable(callback, affectedPaths, doneCount, failedCount));
            }
        } else if (callback != null) {
            String message = Strings.getString(2131886934);
            App.AppUtils.getMainThread().post(new OwnerNameRunnable(callback, message));
        }
    }

    /**
     * Writes the given path, original path and folder id back into the medium and saves it. A save
     * error is logged and swallowed so the loop can go on.
     */
    private static void restoreRow(Medium medium, String path, String originalPath, Long folderId) {
        medium.setPath(path);
        medium.setOriginalPath(originalPath);
        medium.setFolderId(folderId);
        try {
            MediaRepository.saveMedium(medium);
        } catch (Exception e) {
            ExceptionLogger.log(e, e);
        }
    }

}
