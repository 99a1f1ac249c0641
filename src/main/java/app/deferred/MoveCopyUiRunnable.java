/*
 * Runs on the UI thread, posted there by PrepareMoveCopyTask, and asks the activity for access to
 * the paths involved in a copy or move. It gives requestPathsAccess the source list, the list of
 * paths to remove and the destination. With them goes a CopyMoveResultHandler that carries the
 * dialog, tag, target, items, isCopy and onDone, and that acts once the request answers.
 */
package app.deferred;

import app.actions.StoragePermissionUtils;
import app.util3.SdkChecks;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3;

import java.util.ArrayList;

import app.functions.Func3;

public final class MoveCopyUiRunnable implements Runnable {
    public final BaseSimpleActivity activity;
    public final ProgressDialog3 dialog;
    public final String destination;
    public final boolean isCopy;
    public final ArrayList items;
    public final Func3 onDone;
    public final ArrayList sources;
    public final String tag;
    public final String target;
    public final ArrayList toRemove;

    public MoveCopyUiRunnable(
            ProgressDialog3 progressDialog3,
            BaseSimpleActivity baseSimpleActivity,
            ArrayList sources,
            ArrayList toRemove,
            String destination,
            String tag,
            ArrayList items,
            String target,
            boolean isCopy,
            Func3 onDone) {
        this.dialog = progressDialog3;
        this.activity = baseSimpleActivity;
        this.sources = sources;
        this.toRemove = toRemove;
        this.destination = destination;
        this.tag = tag;
        this.items = items;
        this.target = target;
        this.isCopy = isCopy;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        boolean isAndroid11 = SdkChecks.isAndroid11OrLater();
        ProgressDialog3 progressDialog3 = this.dialog;
        // On Android 11 and later without storage access, the progress dialog is closed before the
        // request is made. The request itself is still issued in every case.
        if (isAndroid11 && !StoragePermissionUtils.hasStorageAccess()) {
            progressDialog3.dismiss();
        }
        BaseSimpleActivity baseSimpleActivity = this.activity;
        baseSimpleActivity.requestPathsAccess(
                this.sources,
                this.toRemove,
                this.destination,
                new CopyMoveResultHandler(
                        this.onDone,
                        baseSimpleActivity,
                        progressDialog3,
                        this.tag,
                        this.destination,
                        this.target,
                        this.items,
                        this.isCopy));
    }
}
