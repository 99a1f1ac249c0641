/*
 * Applies a Boolean outcome to the main activity. Both outcomes exit selection mode, and only true
 * also refreshes the data, with the same call and arguments as MainActivityPagingTask kind 0.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
public final class MainActivityRefreshTask implements Runnable {
    public final boolean $flag;
    public final MainActivity activity;

    public MainActivityRefreshTask(boolean z, MainActivity mainActivity) {
        this.$flag = z;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        boolean z = this.$flag;
        MainActivity mainActivity = this.activity;
        if (z) {
            mainActivity.exitSelectionMode();
            MainActivity.refreshData(mainActivity, false, false, 27);
        } else {
            mainActivity.exitSelectionMode();
        }
    }
}
