package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs;

import androidx.fragment.app.FragmentActivity;

import app.dispatch6.BatchRunnable;

import java.util.ArrayList;

import app.util5.FileSizeFormat;

import models.FileDirItem;

/**
 * Background job that posts the file count to the dialog first and the total size afterwards. The
 * count therefore shows without waiting for the size pass.
 */
public final class ComputeStatsTask implements of.a_2 {
    public final ArrayList items;
    public final FragmentActivity activity;
    public final PropertiesDialog dialog;
    public final bf.e_2 callback;

    public ComputeStatsTask(ArrayList arrayList, FragmentActivity fragmentActivity, PropertiesDialog propertiesDialog, bf.e_2 lazyValue) {
        this.items = arrayList;
        this.activity = fragmentActivity;
        this.dialog = propertiesDialog;
        this.callback = lazyValue;
    }

    @Override
    public final Object invoke() {
        ArrayList counts = new ArrayList<>(kotlin.collections.o_2.n(this.items, 10));
        // Items are walked twice, once for counts and once for sizes. The list must not change in
        // between.
        for (FileDirItem fileDirItem : (ArrayList<FileDirItem>) this.items) {
            counts.add(Integer.valueOf(fileDirItem.getFileCount(this.activity, false)));
        }
        int fileCount = kotlin.collections.u_2.a0(counts);
        // The combined count is posted before any size is computed.
        this.activity.runOnUiThread(new PropertiesAsyncTask(fileCount, this.dialog, this.callback));
        ArrayList sizes = new ArrayList<>(kotlin.collections.o_2.n(this.items, 10));
        for (FileDirItem fileDirItem : (ArrayList<FileDirItem>) this.items) {
            sizes.add(Long.valueOf(fileDirItem.getSize(this.activity, false)));
        }
        long totalSize = kotlin.collections.u_2.b0(sizes);
        // The combined size is formatted once, here, before being handed to the UI thread.
        String formattedSize = FileSizeFormat.formatSize(totalSize);
        this.activity.runOnUiThread(new BatchRunnable(formattedSize, 4, this.dialog, this.callback));
        return bf.o_2.a;
    }
}
