/*
 * Runnable that asks the pick-media dialog's paging controller to refresh; if the dialog has no
 * controller yet, running it does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagingWindowController;

public final class PagingRefreshTask implements Runnable {
    public final PickMediumDialog dialog;

    public PagingRefreshTask(PickMediumDialog pickMediumDialog) {
        this.dialog = pickMediumDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PagingWindowController controller = this.dialog.pagingController;
        if (controller != null) {
            controller.refresh();
        }
    }
}
