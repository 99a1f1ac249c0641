/*
 * Pushes one progress value into the delete progress dialog on the UI thread, with items.size() as
 * the total. When halved is true, the raw progress is shown as is. Otherwise half of the progress
 * is added to offset.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog;

import java.util.List;

public final class ProgressUpdater2 implements Runnable {
    public final boolean halved;
    public final ProgressDialog dialog;
    public final int offset;
    public final int progress;
    public final List items;

    public ProgressUpdater2(boolean halved, ProgressDialog dialog, int offset, int progress, List items) {
        this.halved = halved;
        this.dialog = dialog;
        this.offset = offset;
        this.progress = progress;
        this.items = items;
    }


    @Override
    public final void run() {
        if (halved) {
            // A null dialog makes both branches do nothing.
            if (dialog != null) dialog.updateProgress(progress, items.size());
        } else {
            if (dialog != null) {
                // Integer division applies: with offset 100 and progress 7, the dialog shows 100 +
                // 3 = 103 out of items.size().
                dialog.updateProgress(offset + progress / 2, items.size());
            }
        }
    }
}
