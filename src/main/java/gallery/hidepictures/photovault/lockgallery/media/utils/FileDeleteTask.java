package gallery.hidepictures.photovault.lockgallery.media.utils;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;

import java.io.File;

import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2;
import app.tasks4.SwitchRunnable;
import tasks.DispatchTask;

/**
 * Deletes each path in order, counting successes in state.deletedCount. It reports exactly one of
 * success, failure or stopped.
 */
public final class FileDeleteTask extends ThreadUtils.SimpleTask {
    public final DeleteState state;

    public FileDeleteTask(DeleteState deleteState) {
        this.state = deleteState;
    }

    @Override
    public final Object doInBackground() {
        // stays true only while no file of a non-empty list has been deleted
        boolean noneDeleted = false;
        if (!state.paths.isEmpty()) {
            // This UI step runs before the first delete and is skipped for an empty list: it opens
            // the progress dialog at 0 of the list size (SwitchRunnable kind 3 moves it on,
            // DispatchTask's default kind closes it).
            state.activity.runOnUiThread(() -> {
                state.progressDialog = new ProgressDialog2(state.activity);
                state.progressDialog.updateProgress(0, state.paths.size());
            });
            noneDeleted = true;
            for (String path : this.state.paths) {
                File deletePath = new File(path);
                App app = App.instance;
                if (FileOperations.deleteFile(App.Companion.getAppContext(), deletePath)) {
                    this.state.deletedCount++;
                    this.state.activity.runOnUiThread(new SwitchRunnable(this, 3));
                    noneDeleted = false;
                } else {
                    // With stopOnError, the first failure records its path, reports onStopped and
                    // returns early, so the final UI step at the end is skipped.
                    if (this.state.stopOnError) {
                        this.state.currentPath = path;
                        App.getInstance().runOnMainThread(new PendingCallbackRunnable(this));
                        return null;
                    }
                }
            }
        }
        // An empty list reports success, and so does any run where at least one file was deleted.
        if (noneDeleted) {
            App.getInstance().runOnMainThread(new FailureCallbackRunnable(this));
        } else {
            App.getInstance().runOnMainThread(new SuccessCallbackRunnable(this));
        }
        this.state.activity.runOnUiThread(new DispatchTask(this, 7));
        return null;
    }

    @Override
    public final void onSuccess(Object result) {
    }
}
