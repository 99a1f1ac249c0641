/*
 * Pushes one progress step to the activity's progress dialog as position over the list's current
 * size, e.g. position 3 with 10 items gives updateProgress(3, 10).
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.activities;

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;

import java.util.ArrayList;

public final class ProgressTask implements Runnable {
    public final BaseSimpleActivity activity;
    public final int position;
    public final ArrayList items;

    public ProgressTask(int position, BaseSimpleActivity baseSimpleActivity, ArrayList arrayList) {
        this.activity = baseSimpleActivity;
        this.position = position;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        // The dialog is read when run executes, not when the task is built; with no dialog the
        // task does nothing.
        ProgressDialog progressDialog = this.activity.progressDialog;
        if (progressDialog != null) {
            int size = this.items.size();
            progressDialog.updateProgress(this.position, size);
        }
    }
}
