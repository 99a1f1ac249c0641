/*
 * Reacts to a yes/no answer passed in as a Boolean. On yes, it looks for the first folder item
 * whose path needs storage access while the media database holds no tree uri. It then asks the
 * activity to handle storage permission for that item's path, passing a DeleteFoldersCallback
 * built from the same fields. On no, it does nothing, and it returns Unit either way.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import app.gallery.model.FolderItem;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.CancelableDialog;
import app.deferred.MediaDatabase;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.intent.StorageUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemLookupCallback implements Function1 {
    public final ArrayList<FolderItem> items;
    public final BaseSimpleActivity activity;
    public final CancelableDialog dialog;
    public final int position;
    public final boolean includeHidden;
    public final Function0 callback;

    public ItemLookupCallback(int position2, Function0 function0, BaseSimpleActivity activity, CancelableDialog dialog2, ArrayList<FolderItem> items2, boolean includeHidden) {
        this.items = items2;
        this.activity = activity;
        this.dialog = dialog2;
        this.position = position2;
        this.includeHidden = includeHidden;
        this.callback = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean; a null or any other type fails on this cast or unboxing.
        if (((Boolean) obj).booleanValue()) {
            // Stays empty when no item matches, and is then passed as the path to
            // handleSafPermission.
            String str = "";

            Iterator<FolderItem> it = this.items.iterator();

            // first item on a restricted path while no storage uri is stored
            FolderItem folderItem = null;
            while (it.hasNext()) {
                FolderItem next = it.next();
                // Only the earliest match is kept: for items A (not restricted), B and C (both
                // restricted, no tree uri stored), folderItem becomes B and the loop stops.
                if (StorageUtils.needsStorageAccess(this.activity, next.getPath()) && MediaDatabase.getInstance(this.activity).getTreeUri().length() == 0) {
                    folderItem = next;
                    break;
                }
            }

            String path = null;
            if (folderItem != null) {
                path = folderItem.getPath();
            }

            if (path != null) {
                str = path;
            }


            // Every constructor field is handed on unchanged, so the follow-up works on the same
            // items, position, dialog and callback.
            this.activity.handleSafPermission(str, new DeleteFoldersCallback(this.position, this.callback, this.activity, this.dialog, this.items, this.includeHidden));
        }
        return Unit.INSTANCE;
    }
}
