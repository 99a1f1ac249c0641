package gallery.hidepictures.photovault.lockgallery.lib.media.activities;

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog;

import java.util.LinkedHashMap;

// left out: import tasks.CopyMoveTask (exists nowhere; README)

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
        // left out: CopyMoveTask.Companion (exists nowhere; README)
        // A new CopyMoveTask is built on every run, so running this task twice starts two separate
        // operations.
        // left out: new CopyMoveTask(dialog, activity, checked, overwrite, extras, activity.copyMoveListener).start(listener) (tasks.CopyMoveTask exists nowhere; README)
    }
}
