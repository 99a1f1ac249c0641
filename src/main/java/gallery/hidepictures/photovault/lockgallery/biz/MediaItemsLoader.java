/*
 * Turns a list of FolderItem objects into a copy or move of their media. It collects each folder's
 * path, asks MediaDataProvider.getMediaPaths for the media paths under those folders for the given
 * mode, pairs each path with its file name in a FileDirItem, and passes these to
 * ActivityUtilsKt.tryCopyMoveFilesTo. A KeepBothCallback receives the media paths, folder paths,
 * flag and the caller's Function1 for the step after the transfer.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import kotlin.Unit;

import app.dispatch7.ActivityUtilsKt;

import models.FileDirItem;

import app.gallery.model.FolderItem;

import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;

import app.intent.PathUtils;

import java.util.ArrayList;

public final class MediaItemsLoader implements of.Callback {
    public final ArrayList items;
    public final BaseSimpleActivity activity;
    public final int mode;
    public final boolean flag;
    public final kotlin.jvm.functions.Function1 callback;

    public MediaItemsLoader(int mode, BaseSimpleActivity activity, ArrayList items, kotlin.jvm.functions.Function1 callback, boolean flag) {
        this.items = items;
        this.activity = activity;
        this.mode = mode;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // collectionSizeOrDefault gives the source size when it is a Collection and 10 otherwise;
        // items must hold only FolderItem, or the loop throws ClassCastException.
        ArrayList folderPaths = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.items, 10));
        for (FolderItem it : (Iterable<FolderItem>) this.items) {
            folderPaths.add(it.getPath());
        }

        ArrayList mediaPaths = MediaDataProvider.getMediaPaths(activity,
                folderPaths,mode);
        ArrayList<FileDirItem> fileDirItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(mediaPaths, 10));

        // Each path becomes one FileDirItem, so fileDirItems stays in the same order and length as
        // mediaPaths.
        for (String path : (ArrayList<String>) mediaPaths) {
            String name = PathUtils.getFilenameFromPath(path);
            fileDirItems.add(new FileDirItem(path, name));
        }

        KeepBothCallback keepBothCallback = new KeepBothCallback(this.activity, mediaPaths, this.flag, folderPaths, this.callback);
        ActivityUtilsKt.tryCopyMoveFilesTo(this.activity, fileDirItems, this.flag, this.mode, keepBothCallback);
        return Unit.INSTANCE;
    }
}
