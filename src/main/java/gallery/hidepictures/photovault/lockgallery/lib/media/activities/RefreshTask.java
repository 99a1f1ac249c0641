/*
 * Reports a finished copy to the activity's copyMoveListener with false, the path and both lists,
 * then dismisses the progress dialog if one is set.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.activities;

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import listeners.CopyMoveListener;

public final class RefreshTask implements Runnable {
    public final AtomicInteger counter;
    public final BaseSimpleActivity activity;
    public final String path;
    public final ArrayList paths;
    public final ArrayList selected;

    public RefreshTask(BaseSimpleActivity baseSimpleActivity, AtomicInteger atomicInteger, String str, ArrayList arrayList, ArrayList arrayList2) {
        this.activity = baseSimpleActivity;
        this.counter = atomicInteger;
        this.path = str;
        this.paths = arrayList;
        this.selected = arrayList2;
    }

    @Override
    public final void run() {
        // copyMoveListener is used without a null check, so it must be set before this runs; only
        // progressDialog may be null.
        CopyMoveListener copyMoveListener = this.activity.copyMoveListener;
        this.counter.get();
        copyMoveListener.onCopySucceeded(false, this.path, this.paths, this.selected);
        // The listener is told first, and the dialog is dismissed only afterwards.
        ProgressDialog progressDialog = this.activity.progressDialog;
        if (progressDialog != null) {
            progressDialog.dismissSafely();
        }
    }
}
