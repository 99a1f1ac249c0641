/*
 * Clears the records for an unlocked folder and notifies the caller. It deletes the album for path
 * from the thumbnail dao, removes the folder entry, and builds child paths as path plus a slash
 * plus each item's name. Unless keepFiles is set, it deletes each listed file path that exists and
 * is a directory, and removes each listed folder's entry. It then resets the temp folder path and,
 * if the activity is still alive, posts a DispatchTask with the callback and code 6 to the UI
 * thread.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import android.app.Activity;

import app.callbacks.TaggedDispatcher;

import kotlin.Unit;

import app.media.query.AlbumDao;

import app.dispatch5.DispatchTask;

import app.dispatch7.AppDatabases;

import models.FileDirItem;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings;

import java.io.File;
import java.util.ArrayList;

public final class UnlockFilesAction implements of.Callback {
    public final BaseSimpleActivity activity;
    public final String path;
    public final ArrayList items;
    public final ArrayList extra;
    public final boolean keepFiles;
    public final ArrayList files;
    public final ArrayList folders;
    public final functions.FilterPredicate callback;

    public UnlockFilesAction(BaseSimpleActivity activity, String path, ArrayList items, ArrayList extra, boolean keepFiles, ArrayList files, ArrayList folders, functions.FilterPredicate callback) {
        this.activity = activity;
        this.path = path;
        this.items = items;
        this.extra = extra;
        this.keepFiles = keepFiles;
        this.files = files;
        this.folders = folders;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {

        Activity activity = this.activity;

        AlbumDao dao = AppDatabases.getThumbnailDao(activity);

        dao.deleteAlbum(this.path);

        AppDatabases.removeFolderEntry(activity, this.path);

        ArrayList itemPaths = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.items, 10));

        for (Object item : this.items) {
            FileDirItem fileDirItem = (FileDirItem) item;
            // For example, path /x/album and an item named a.jpg give /x/album/a.jpg.
            itemPaths.add(path + "/" + fileDirItem.getName());
        }

        kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) itemPaths).addAll(this.extra);

        if (!this.keepFiles) {
            for (String file : (ArrayList<String>) this.files) {
                // File.delete removes a directory only when it is empty, so a directory that still
                // has contents stays in place.
                if (TaggedDispatcher.fileExists(file) && (new File(file)).isDirectory()) {
                    (new File(file)).delete();
                }
            }

            for (String folder : (ArrayList<String>) this.folders) {
                AppDatabases.removeFolderEntry(activity, folder);
            }

        }


        AppDatabases.getPreferences(activity);
        AppSettings.resetTempFolderPath();

        // A finishing or destroyed activity skips the dispatch, so the callback does not run in
        // that case.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            activity.runOnUiThread(new DispatchTask(this.callback, 6));
        }
        return Unit.INSTANCE;
    }
}
