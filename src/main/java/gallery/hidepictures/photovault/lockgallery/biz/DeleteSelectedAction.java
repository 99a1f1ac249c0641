/*
 * Removes a folder's entry and its records from the media database on the calling thread. It also
 * builds the paths "folder/name" for the selected entries. Unless keepFiles is set, it deletes
 * those files entries that still exist as directories and removes the records of each path in
 * folders. It then marks the database changed and, while the activity is alive, posts a kind 0
 * NotifyCallbackRunnable to the UI thread; that runnable calls callback with true and refreshes
 * the media data.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.callbacks.CallbackDispatcher;
import app.deferred.MediaDatabase;
import app.models.FolderEntry;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.database.interfaces.FolderDao;

public final class DeleteSelectedAction implements kotlin.jvm.functions.Function0 {
    public final BaseSimpleActivity activity;
    public final String folder;
    public final ArrayList selected;
    public final ArrayList extra;
    public final boolean keepFiles;
    public final ArrayList files;
    public final ArrayList folders;
    public final kotlin.jvm.functions.Function1 callback;

    public DeleteSelectedAction(BaseSimpleActivity activity, String folder, ArrayList selected, ArrayList extra, boolean keepFiles, ArrayList files, ArrayList folders, kotlin.jvm.functions.Function1 callback) {
        this.activity = activity;
        this.folder = folder;
        this.selected = selected;
        this.extra = extra;
        this.keepFiles = keepFiles;
        this.files = files;
        this.folders = folders;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Activity activityHelper = activity;
        FolderDao folderDao = MediaDatabase.getFolderDao(activityHelper);
        String pathToRemove = folder;
        // Both the folder row and the records stored under the same path are removed, whatever
        // keepFiles says.
        folderDao.deleteFolder(pathToRemove);
        MediaDatabase.removeFolderRecords(activityHelper, pathToRemove);
        ArrayList names = selected;
        ArrayList dest = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(names, 10));
        Iterator names2 = names.iterator();
        while (names2.hasNext()) {
            // Example: folder /x with selected entries a and b gives /x/a and /x/b.
            dest.add(pathToRemove + "/" + ((FolderEntry) names2.next()).name);
        }
        kotlin.collections.q.W(dest).addAll(extra);
        if (!keepFiles) {
            for (String pathToRemove2 : (ArrayList<String>) files) {
                // Only paths that exist and are directories are touched; File.delete removes an
                // empty directory and leaves a non-empty one in place.
                if (CallbackDispatcher.fileExists(pathToRemove2) && new File(pathToRemove2).isDirectory()) {
                    new File(pathToRemove2).delete();
                }
            }
            for (String path2 : (ArrayList<String>) folders) {
                MediaDatabase.removeFolderRecords(activityHelper, path2);
            }
        }
        // The database is marked changed whether or not files were kept.
        MediaDatabase.getInstance(activityHelper).markChanged();
        // When the activity is finishing or destroyed, nothing is posted, so the callback never
        // runs and the UI is not touched.
        if (!activityHelper.isDestroyed() && !activityHelper.isFinishing()) {
            NotifyCallbackRunnable task = new NotifyCallbackRunnable(0, callback);
            activityHelper.runOnUiThread(task);
        }
        return kotlin.Unit.INSTANCE;
    }
}
