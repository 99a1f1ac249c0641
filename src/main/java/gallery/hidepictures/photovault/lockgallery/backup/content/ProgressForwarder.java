/*
 * Adapts ProgressListener to a PendingCallback: each onProgress(i, i2) call goes to
 * PrivateFolderManager.notifyFolderResult with false as the last argument.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import app.journal.ProgressListener;

public final class ProgressForwarder implements ProgressListener {
    public final PendingLockManager.PendingCallback listener;

    public ProgressForwarder(PendingLockManager.PendingCallback pendingCallback) {
        this.listener = pendingCallback;
    }

    @Override
    public final void onProgress(int i, int i2) {
        PrivateFolderManager.notifyFolderResult(this.listener, i, i2, false);
    }
}
