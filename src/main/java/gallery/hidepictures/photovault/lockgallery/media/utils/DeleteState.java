/*
 * Shared state for one batch delete run by FileDeleteTask. It holds the activity used for UI work,
 * the paths and the callback, plus fields the task writes: deletedCount, the progress dialog, and
 * currentPath when stopOnError halts on a failed delete.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import android.app.Activity;

import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2;

import java.util.List;

import app.util3.AppHelpers;

public final class DeleteState {
    public final Activity activity;
    public String currentPath;
    public int deletedCount;
    public final List<String> paths;
    public ProgressDialog2 progressDialog = null;
    public AppHelpers pendingRequest;
    public final DeleteCallback callback;
    public boolean stopOnError;

    public interface DeleteCallback {
        void onSuccess();
        void onFailure();
        void onStopped();
    }

    public DeleteState(Activity activity, List<String> paths, DeleteCallback callback) {
        this.callback = callback;
        this.paths = paths;
        this.activity = activity;
    }
}
