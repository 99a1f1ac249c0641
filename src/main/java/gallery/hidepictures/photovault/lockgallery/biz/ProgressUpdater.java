/*
 * UI-thread step that pushes a delete count to the progress dialog, doing nothing when there is no
 * dialog.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;

import java.util.List;

public final class ProgressUpdater implements Runnable {
    public final boolean isDirect;
    public final ProgressDialog progressDialog;
    public final int progressOffset;
    public final int progressCount;
    public final List files;

    public ProgressUpdater(boolean z10, ProgressDialog progressDialog, int i10, int i11, List list) {
        this.isDirect = z10;
        this.progressDialog = progressDialog;
        this.progressOffset = i10;
        this.progressCount = i11;
        this.files = list;
    }

    @Override
    public final void run() {
        boolean z10 = this.isDirect;
        ProgressDialog progressDialog = this.progressDialog;
        int i10 = this.progressCount;
        List list = this.files;
        // When not direct, the shown value is half the count plus the offset, using integer
        // division, against the full list size; for example, count 7 with offset 50 shows 53 of
        // the total. When direct, the raw count is shown.
        if (!z10) {
            if (progressDialog != null) {
                progressDialog.updateProgress((i10 / 2) + this.progressOffset, list.size());
                return;
            }
            return;
        }
        if (progressDialog != null) {
            progressDialog.updateProgress(i10, list.size());
        }
    }
}
