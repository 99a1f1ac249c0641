/*
 * Runs one of two refreshes for the main activity, chosen by actionKind. Kind 0 exits selection
 * mode and then refreshes the data; MainActivitySupplier posts this kind to the UI thread. Any
 * other kind refreshes the paging controller.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagingWindowController;

public final class MainActivityPagingTask implements Runnable {
    public final int actionKind;
    public final MainActivity activity;

    public MainActivityPagingTask(MainActivity mainActivity, int i) {
        this.actionKind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        switch (this.actionKind) {
            case 0:
                MainActivity mainActivity = this.activity;
                mainActivity.exitSelectionMode();
                // Exits selection mode before refreshing, the same order as
                // MainActivityRefreshTask.
                MainActivity.refreshData(mainActivity, false, false, 27);
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                PagingWindowController pagingWindowController = mainActivity2.pagingController;
                // Without a paging controller, this kind does nothing.
                if (pagingWindowController != null) {
                    pagingWindowController.refresh();
                    return;
                }
                return;
        }
    }
}
