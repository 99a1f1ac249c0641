/*
 * On a true result it searches the folders for one whose path FolderFilter.isDocumentTreePath
 * accepts while the tree uri stored in preferences is empty. It then calls
 * activity.handleSafPermission with that folder's path, or an empty string if none matched, plus a
 * DeleteFoldersCallback carrying type, callback, dialog, items and flag. A false result does
 * nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import kotlin.Unit;

import app.dispatch7.AppDatabases;

import app.gallery.model.FolderItem;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog3;

import app.util5.FolderFilter;

import java.util.ArrayList;

public final class ResolveFolderCallback implements functions.FilterPredicate {
    public final ArrayList items;

    public final BaseSimpleActivity activity;

    public final ProgressDialog3 dialog;

    public final int type;

    public final boolean flag;

    public final of.Callback callback;

    public ResolveFolderCallback(int type, BaseSimpleActivity activity,ProgressDialog3 dialog,
                          ArrayList items, of.Callback callback, boolean flag) {
        this.items = items;
        this.activity = activity;
        this.dialog = dialog;
        this.type = type;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object tmp) {

        if (((Boolean) tmp).booleanValue()) {

            // first folder that matches the filter while no tree uri is stored
            FolderItem found = null;
            for (Object item : this.items) {
                FolderItem folder = (FolderItem) item;
                // The tree uri test does not depend on the folder, so once a uri is stored no
                // folder can match and the fallback path is used.
                if (FolderFilter.isDocumentTreePath(activity, folder.getPath())
                        && AppDatabases.getPreferences(activity).getTreeUri().length() == 0) {
                    found = folder;
                    break;
                }
            }
            String path;
            // A matched folder whose path is null also falls back.
            if (found == null || (path = found.getPath()) == null) {
                path = "";
            }

            activity.handleSafPermission(path, new DeleteFoldersCallback(this.type, this.callback, activity, this.dialog, this.items, this.flag));
        }

        return Unit.INSTANCE;
    }

}
