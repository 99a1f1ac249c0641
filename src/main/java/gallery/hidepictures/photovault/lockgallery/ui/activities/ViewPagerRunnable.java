/*
 * Runnable that starts video playback on the ViewPagerActivity it was built with, each time it
 * runs.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

public final class ViewPagerRunnable implements Runnable {
    public final ViewPagerActivity activity;

    public ViewPagerRunnable(ViewPagerActivity viewPagerActivity, String str) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final void run() {
        int i = ViewPagerActivity.defaultIndex;
        this.activity.playVideo();
    }
}
