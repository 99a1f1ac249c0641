/*
 * Function2 that, when its Boolean is true, renames a file through the Storage Access Framework.
 * It resolves the path to a DocumentFile, renames it with DocumentsContract, then posts a success
 * task to the UI thread and calls ActivityHelper.onFileRenamed. An error shows a toast and posts a
 * different task, a missing or mismatched document posts a third, and false returns at once.
 */
package app.intent;

import android.net.Uri;
import android.provider.DocumentsContract;

import app.callbacks2.ActivityRunnable;
import app.callbacks2.DelayedToastTask;

import app.dispatch.DebugAdFragment;

import app.lambda.ActionInvoker;

import kotlin.jvm.functions.Function2;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public final class RenameTask implements Function2 {
    public final BaseSimpleActivity activity;
    public final String path;
    public final String newName;
    public final ArrayList paths;
    public final ActionInvoker callback;

    public RenameTask(BaseSimpleActivity activity, String path, String newName, ArrayList paths, ActionInvoker actionInvoker) {
        this.activity = activity;
        this.path = path;
        this.newName = newName;
        this.paths = paths;
        this.callback = actionInvoker;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.documentfile.provider.DocumentFile _documentFile;
        kotlin.Unit unit2;
        boolean in;
        String _newName = this.newName;
        in = ((Boolean) p1).booleanValue();
        Uri uri = (Uri) p2;
        if (in) {
            _documentFile = StorageUtils.getDocumentFile(this.activity, this.path);
            // The directory check makes sure the document found is the same kind of entry as the
            // path, so a folder is never renamed in place of a file or the reverse.
            if (_documentFile != null && new File(this.path).isDirectory() == _documentFile.isDirectory()) {
                try {
                    try {
                        // renameDocument takes a display name, not a path, so only the file-name
                        // part of the new name is passed.
                        DocumentsContract.renameDocument(this.activity.getApplicationContext().getContentResolver(), _documentFile.getUri(), PathUtils.getFilenameFromPath(_newName));
                    } catch (FileNotFoundException unused) {
                    }
                    this.activity.runOnUiThread(new DebugAdFragment(16, this.callback, uri));
                    ActivityHelper.onFileRenamed(this.activity, this.path, _newName, this.paths);
                } catch (Exception error2) {
                    // Reached for any other exception from the rename or the follow-up steps; the
                    // same callback and Uri then go to the error task.
                    ToastUtils.showErrorToast(this.activity, error2, 14);
                    activity.runOnUiThread(new DelayedToastTask(14, this.callback, uri));
                }
                unit2 = kotlin.Unit.INSTANCE;
            } else {
                activity.runOnUiThread(new ActivityRunnable(13, this.callback, uri));
                unit2 = kotlin.Unit.INSTANCE;
            }
        } else {
            unit2 = kotlin.Unit.INSTANCE;
        }
        return unit2;
    }
}
