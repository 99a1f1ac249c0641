package gallery.hidepictures.photovault.lockgallery.lib.media.activities;

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog;

import java.util.LinkedHashMap;

import app.tasks.CopyMoveTask;

import androidx.core.util.Pair;

/**
 * Runnable that starts a CopyMoveTask with the captured dialog, flags and extras. Progress goes to
 * the activity's copyMoveListener and the final result to listener.
 * The listener slot holds the batch itself: the (items, destination folder) pair that start copies.
 */
public final class MediaScanTask implements Runnable {
    public final Pair listener;
    public final boolean checked;
    public final boolean overwrite;

    public final CopyProgressDialog dialog;
    public final LinkedHashMap extras;
    public final BaseSimpleActivity activity;

    public MediaScanTask(CopyProgressDialog copyProgressDialog, BaseSimpleActivity baseSimpleActivity, boolean checked, boolean overwrite, LinkedHashMap linkedHashMap, Pair resultListener) {
        this.dialog = copyProgressDialog;
        this.activity = baseSimpleActivity;
        this.checked = checked;
        this.overwrite = overwrite;
        this.extras = linkedHashMap;
        this.listener = resultListener;
    }

    @Override
    public final void run() {
        Object companion = CopyMoveTask.Companion;
        // A new CopyMoveTask is built on every run, so running this task twice starts two separate
        // operations.
        new CopyMoveTask(this.dialog, this.activity, this.checked, this.overwrite, this.extras, this.activity.copyMoveListener).start(this.listener);
    }
}
