/*
 * Runs one of two UI steps on an activity, picked by mode: mode 0 refreshes a ViewPagerActivity's
 * options menu, and any other mode shows a toast on a WallpaperSetActivity, sets RESULT_OK (-1)
 * and closes it.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity;
import app.util5.ContextKt;

public final class ActivityFinishRunnable implements Runnable {
    public final int mode;
    public final SimpleActivity activity;

    public ActivityFinishRunnable(SimpleActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        SimpleActivity act = activity;
        // The activity is cast to the type the mode expects, so passing the other activity type
        // throws ClassCastException.
        switch (mode) {
            case 0:
                ((ViewPagerActivity) act).invalidateOptionsMenu();
                break;
            default:
                int i = WallpaperSetActivity.LAUNCH_FLAG;
                WallpaperSetActivity wallpaperSetActivity = (WallpaperSetActivity) act;
                ContextKt.showToastWithDefaults(wallpaperSetActivity, 2131887167, 0, false, false);

                wallpaperSetActivity.setResult(-1);
                wallpaperSetActivity.finish();
                break;
        }
    }
}
