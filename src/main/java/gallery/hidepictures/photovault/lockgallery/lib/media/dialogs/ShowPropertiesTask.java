/*
 * Gets a file count for the properties dialog and posts it to the UI thread, then, for a
 * BaseStorageAccessActivity only, starts a size pass over paths that reports through a
 * SwitchedCallable built with the dialog and callback. Other activities receive the count alone.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.dispatch4.SwitchedCallable;

import gallery.hidepictures.photovault.lockgallery.biz.list.PropertiesDialogRunnable;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity;

import java.util.ArrayList;

import models.FileDirItem;

public final class ShowPropertiesTask implements kotlin.jvm.functions.Function0 {
    public final int type;
    public final ArrayList items;
    public final FragmentActivity activity;
    public final ArrayList paths;
    public final boolean sorted;
    public final int count;
    public final boolean flag;
    public final PropertiesDialog dialog;
    public final kotlin.Lazy callback;


    public ShowPropertiesTask(int type, ArrayList arrayList, FragmentActivity fragmentActivity, ArrayList arrayList2, boolean sorted, int count, boolean flag, PropertiesDialog propertiesDialog, kotlin.Lazy lazyValue) {
        this.type = type;
        this.items = arrayList;
        this.activity = fragmentActivity;
        this.paths = arrayList2;
        this.sorted = sorted;
        this.count = count;
        this.flag = flag;
        this.dialog = propertiesDialog;
        this.callback = lazyValue;
    }

    @Override
    public final Object invoke() {
        // type doubles as a ready count: 0 means count now by summing each item's getFileCount
        // with flag, e.g. 3 and 5 give 8; any other value, say 12, is posted as is and items are
        // not walked.
        int fileCount = this.type;
        if (fileCount == 0) {
            ArrayList counts = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.items, 10));
            for (FileDirItem fileDirItem : (ArrayList<FileDirItem>) this.items) {
                counts.add(Integer.valueOf(fileDirItem.getFileCount(this.activity, this.flag)));
            }
            fileCount = kotlin.collections.CollectionsKt.sumOfInt(counts);
        }
        // The count is posted before the size pass starts.
        this.activity.runOnUiThread(new PropertiesDialogRunnable(fileCount, this.dialog, this.callback));
        Activity activity = this.activity;
        // This check alone decides whether sizes are computed; paths, not items, feed the size
        // pass.
        if (activity instanceof BaseStorageAccessActivity) {
            BaseStorageAccessActivity storageActivity = (BaseStorageAccessActivity) activity;
            PropertiesDialog propertiesDialog = this.dialog;
            kotlin.Lazy lazyValue = this.callback;
            SwitchedCallable switchedCallable =
                    new SwitchedCallable(9, propertiesDialog, lazyValue);

            // The size pass walks folders' files (a plain file counts itself) with count as the media
            // filter, as ExifLoadTask does for one item.
            MediaSizePassKt.processPaths(storageActivity, this.paths, true, this.count, switchedCallable);
        }
        return kotlin.Unit.INSTANCE;
    }
}
