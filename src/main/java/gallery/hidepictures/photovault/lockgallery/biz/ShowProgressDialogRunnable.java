/*
 * Runnable that shows a lock or unlock progress dialog for a LockFilesManager, but only while the
 * presenter's activity is neither finishing nor destroyed. It first logs an event: the unlock
 * progress event for file unlocks, or a lock event tagged with the lock source when one is given.
 * A new ProgressDialog2, built from type, isPrimary, a resource id and the progress value, is then
 * handed to presenter.setProgressDialog.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.SwitchingCallback;

import app.lockstats.LockEventLogger;

import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2;

public final class ShowProgressDialogRunnable implements Runnable {

    public final boolean isFilesUnlock;
    public final FilesLockSource lockSource;
    public final int type;
    public final boolean isPrimary;
    public final int progress;
    public final LockFilesManager presenter;


    public ShowProgressDialogRunnable(
            LockFilesManager presenter,
            boolean isFilesUnlock,
            FilesLockSource lockSource,
            int type,
            boolean isPrimary,
            int progress) {
        this.presenter = presenter;
        this.isFilesUnlock = isFilesUnlock;
        this.lockSource = lockSource;
        this.type = type;
        this.isPrimary = isPrimary;
        this.progress = progress;
    }

    @Override
    public final void run() {
        LockFilesManager presenter = this.presenter;

        // A closing activity skips both the event and the dialog.
        if (!presenter.activity.isFinishing() && !presenter.activity.isDestroyed()) {
            if (this.isFilesUnlock) {
                SwitchingCallback.reportError("private_unlock", "action", "files_unlock_progress_show");
            } else {
                FilesLockSource lockSource = this.lockSource;
                // A null lockSource skips the lock event but still shows the dialog.
                if (lockSource != null) {
                    LockEventLogger.logEvent("files_lock_progress_show", lockSource);
                }
            }

            FragmentActivity activity = presenter.activity;
            presenter.setProgressDialog(new ProgressDialog2(
                    activity, this.type, this.isPrimary, 2131886479, this.progress));
        }

    }

}
