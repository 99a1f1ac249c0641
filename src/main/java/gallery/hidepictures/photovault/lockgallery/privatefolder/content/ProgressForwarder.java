/*
 * Bridges a ProgressCallback to a PendingActionListener. Each onProgress call goes through
 * PrivateFolderManager.dispatchCallbackAsync with the done and total counts and false as its flag.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import app.journal.ProgressCallback;

public final class ProgressForwarder implements ProgressCallback {
    public final PendingLockState.PendingActionListener listener;

    public ProgressForwarder(PendingLockState.PendingActionListener listener) {
        this.listener = listener;
    }


    @Override
    public void onProgress(int done, int total) {

        PrivateFolderManager.dispatchCallbackAsync(this.listener, done, total, false);

    }


}
