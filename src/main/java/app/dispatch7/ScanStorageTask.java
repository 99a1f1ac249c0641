/*
 * Prepares a copy or move that waits on a storage permission check. On Android R and later without
 * all-files access it first dismisses the progress dialog. In every case it then builds a
 * CopyMoveResultHandler and asks the activity to check and request permissions, handing over that
 * handler as the callback.
 */
package app.dispatch7;

import android.os.Environment;

import app.helpers.VersionUtils;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog;

import java.util.ArrayList;

import app.functions.Callback2;

// Dismisses the dialog without all-files access on Android R+, then requests permissions before the copy or move.
public final class ScanStorageTask implements Runnable {
    public final CopyProgressDialog dialog;
    public final BaseSimpleActivity activity;
    public final ArrayList copyCallback;
    public final ArrayList copyPermissionHandler;
    public final String sourceDir;
    public final String targetDir;
    public final ArrayList selection;
    public final String name;
    public final boolean copy;
    public final Callback2 onDone;

    public ScanStorageTask(CopyProgressDialog dialog, BaseSimpleActivity activity, ArrayList copyCallback, ArrayList copyPermissionHandler, String sourceDir, String targetDir, ArrayList selection, String name, boolean copy, Callback2 onDone) {
        this.dialog = dialog;
        this.activity = activity;
        this.copyCallback = copyCallback;
        this.copyPermissionHandler = copyPermissionHandler;
        this.sourceDir = sourceDir;
        this.targetDir = targetDir;
        this.selection = selection;
        this.name = name;
        this.copy = copy;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        CopyProgressDialog dialog = this.dialog;
        // Dismissing the dialog does not stop the task; the permission request below still runs.
        if (VersionUtils.isAndroidR() && !Environment.isExternalStorageManager()) {
            dialog.dismissOnUiThread();
        }

        String target = this.targetDir;
        Callback2 callback = this.onDone;
        String name = this.name;
        ArrayList selection = this.selection;
        boolean copy = this.copy;
        BaseSimpleActivity activity = this.activity;

        // Arguments are positional: targetDir fills the handler's tag, sourceDir its destination,
        // and name its sourcePath, which is the path the handler trims and copies from.
        CopyMoveResultHandler copyCallback = new CopyMoveResultHandler(activity, dialog, target, this.sourceDir, name, selection, callback, copy);
        ArrayList copyCallback1 = this.copyCallback;
        ArrayList copyPermissionHandler = this.copyPermissionHandler;
        String sourceDir = this.sourceDir;
        // The two lists and sourceDir go to the permission check unchanged, and the new handler is
        // the callback it receives.
        activity.checkAndRequestPermissions(copyCallback1, copyPermissionHandler, sourceDir, copyCallback);
    }
}
