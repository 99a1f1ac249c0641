package gallery.hidepictures.photovault.lockgallery.biz;

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;

public final class PositionDialogTask implements Runnable {
    public final int positionX;
    public final int positionY;
    public final ProgressDialog dialog;

    public PositionDialogTask(ProgressDialog dialog2, int positionX2, int positionY2) {
        this.dialog = dialog2;
        this.positionX = positionX2;
        this.positionY = positionY2;
    }

    @Override
    public final void run() {
        ProgressDialog dialog2 = this.dialog;
        // Skips the update once the dialog is closed, since this task can run after dismissal and a
        // hidden dialog has no progress to show.
        if (dialog2.isShowing()) {
            // positionX is the count of files handled, positionY the total (RestoreResultCallback).
            dialog2.updateProgress(this.positionX, this.positionY);
        }
    }
}
