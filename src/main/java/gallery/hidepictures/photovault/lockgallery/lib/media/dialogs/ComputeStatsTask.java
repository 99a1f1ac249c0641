/*
 * Totals the file counts and then the sizes of a list of FileDirItem, posting each total to the UI
 * thread as soon as it is known. The count goes out through PropertiesAsyncTask before any size is
 * read, and the formatted size follows through a BatchRunnable with the same dialog and callback.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs;

import androidx.fragment.app.FragmentActivity;

import app.dispatch6.BatchRunnable;

import java.util.ArrayList;

import app.util5.FileSizeFormat;

import models.FileDirItem;

public final class ComputeStatsTask implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ArrayList items;
    public final FragmentActivity activity;
    public final PropertiesDialog dialog;
    public final kotlin.Lazy callback;

    public ComputeStatsTask(ArrayList arrayList, FragmentActivity fragmentActivity, PropertiesDialog propertiesDialog, kotlin.Lazy lazyValue) {
        this.items = arrayList;
        this.activity = fragmentActivity;
        this.dialog = propertiesDialog;
        this.callback = lazyValue;
    }

    @Override
    public final kotlin.Unit invoke() {
        // Presized to the item count; each item's count is asked with false and the results
        // summed, e.g. 3 and 5 give 8.
        ArrayList counts = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.items, 10));
        for (FileDirItem fileDirItem : (ArrayList<FileDirItem>) this.items) {
            counts.add(Integer.valueOf(fileDirItem.getFileCount(this.activity, false)));
        }
        int fileCount = kotlin.collections.CollectionsKt.sumOfInt(counts);
        this.activity.runOnUiThread(new PropertiesAsyncTask(fileCount, this.dialog, this.callback));
        ArrayList sizes = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.items, 10));
        for (FileDirItem fileDirItem : (ArrayList<FileDirItem>) this.items) {
            sizes.add(Long.valueOf(fileDirItem.getSize(this.activity, false)));
        }
        long totalSize = kotlin.collections.CollectionsKt.sumOfLong(sizes);
        // The summed bytes, e.g. 1024 plus 2048 giving 3072, are formatted here, and only the
        // resulting string is posted.
        String formattedSize = FileSizeFormat.INSTANCE.formatSize(totalSize);
        this.activity.runOnUiThread(new BatchRunnable(formattedSize, 4, this.dialog, this.callback));
        return kotlin.Unit.INSTANCE;
    }
}
