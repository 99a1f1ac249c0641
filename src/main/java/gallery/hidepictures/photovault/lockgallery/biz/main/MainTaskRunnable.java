/*
 * Runnable whose kind selects work on the main activity. Kind 0 returns without acting, and any
 * other kind refreshes the activity's data twice: first through the instance refreshData, then
 * through the static overload with both flags false.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import gallery.hidepictures.photovault.lockgallery.business.main.MainActivityCallback;
import gallery.hidepictures.photovault.lockgallery.biz.helper.UnlockedGuideHelper;

import kotlin.Lazy;

public final class MainTaskRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainTaskRunnable(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = MainActivity.REQUEST_CODE;
                // left out: the back ad unless the unlocked guide shows (README)
                return;
            default:
                int i2 = MainActivity.REQUEST_CODE;
                mainActivity.refreshData();
                // This static call always runs after the instance refresh above.
                MainActivity.refreshData(mainActivity, false, false, 27);
                return;
        }
    }
}
