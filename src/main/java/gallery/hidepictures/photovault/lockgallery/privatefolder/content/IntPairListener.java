/*
 * Adapts progress reports to the lock callback by dispatching the first reported value, along with
 * a fixed mode, asynchronously.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import app.journal.ProgressCallback;

public final class IntPairListener implements ProgressCallback {
    public final LockController.ExtendedLockCallback owner;
    public final int mode;

    public IntPairListener(LockController.ExtendedLockCallback extendedLockCallback, int i) {
        owner = extendedLockCallback;
        mode = i;
    }

    @Override
    public final void onProgress(int i, int i1) {
        // The second progress value is ignored, and false is always passed as the last argument.
        PrivateFolderManager.dispatchCallbackAsync(owner, i, mode, false);
    }
}
