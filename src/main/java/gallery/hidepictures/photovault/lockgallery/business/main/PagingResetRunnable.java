/*
 * Runnable that clears the main activity's scroll-animation flag and then asks the paging window
 * controller to refresh.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagingWindowController;

public final class PagingResetRunnable implements Runnable {
    public final MainActivity activity;

    public PagingResetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        // The flag is cleared before the checks, so it resets even when the activity is finishing
        // or the files view is closed.
        mainActivity.isScrollAnimating = false;
        // The paging window refreshes only for a live activity showing the files ("pic_mode") and an
        // existing controller.
        if (mainActivity.isFinishing() || mainActivity.isDestroyed() || !gallery.hidepictures.photovault.lockgallery.biz.main.MainSettingsKt.isPrivateFolderOpen(mainActivity.getConfig())) {
            return;
        }
        PagingWindowController pagingWindowController = mainActivity.pagingController;
        // With no controller, the run ends after clearing the flag.
        if (pagingWindowController != null) {
            pagingWindowController.refresh();
        }
    }
}
