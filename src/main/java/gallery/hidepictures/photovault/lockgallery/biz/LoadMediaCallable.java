/*
 * Gathers the path of each folder item and asks MediaDataProvider for the media paths under them
 * for the given mode. Each result is wrapped as a MediaItem named after its file. The list then
 * goes to ShareHelper.processItems, and a MoveOrCopyConfirmCallback carries the folder paths,
 * media list, hidden flag and outer callback on to the next step.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import app.gallery.model.FolderItem;
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import app.deferred.ShareHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import media.MediaItem;
import app.intent.PathUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class LoadMediaCallable implements Function0 {


    public final Function1 callback;
    public final BaseSimpleActivity activity;


    public final ArrayList<FolderItem> items;
    public final boolean includeHidden;
    public final int mode;

    public LoadMediaCallable(int j, Function1 function1, BaseSimpleActivity activity, ArrayList<FolderItem> items, boolean includeHidden) {
        this.items = items;
        this.activity = activity;
        this.mode = j;
        this.includeHidden = includeHidden;
        this.callback = function1;
    }


    @Override
    public final Object invoke() {
        Iterable<FolderItem> folderItems = this.items;
        // collectionSizeOrDefault uses the iterable's size as the initial capacity when it is a
        // Collection, as this ArrayList is, and 10 otherwise.
        ArrayList<String> paths = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(folderItems, 10));
        Iterator<FolderItem> it = folderItems.iterator();

        while (it.hasNext()) {
            FolderItem folderItem = it.next();
            String path = folderItem.getPath();

            paths.add(path);
        }
        // The same mode value drives both this lookup and the later processItems call.
        final ArrayList<String> f = MediaDataProvider.getMediaPaths(this.activity, paths, this.mode);


        ArrayList<MediaItem> mediaItemList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(f, 10));

        for (String mediaPath : f) {
            // Each item takes its display name from getFilenameFromPath on its own path; the
            // remaining constructor arguments are fixed.
            MediaItem mediaItem = new MediaItem(mediaPath, PathUtils.getFilenameFromPath(mediaPath), false, 0L, 60);

            mediaItemList.add(mediaItem);
        }


        ShareHelper.processItems(this.activity, mediaItemList, this.includeHidden, this.mode, new MoveOrCopyConfirmCallback(this.activity, mediaItemList, this.includeHidden, paths, this.callback));
        return Unit.INSTANCE;
    }
}
