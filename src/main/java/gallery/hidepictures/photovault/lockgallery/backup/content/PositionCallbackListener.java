/*
 * Adapts a two-int result callback into a folder result for one list position. Only the first
 * value is forwarded, together with the stored position and false; extra is ignored.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import callbacks.ResultCallback;

public final class PositionCallbackListener implements ResultCallback {
    public final LockController.LockSelectionListener listener;

    public final int position;

    public PositionCallbackListener(LockController.LockSelectionListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onResult(int result, int extra) {
        PrivateFolderManager.notifyFolderResult(this.listener, result, this.position, false);
    }
}
