/*
 * On every system UI visibility change, whatever the flags, the ViewPagerActivity refreshes its
 * system bars and then runs its fullscreen toggle handling, in that order.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import android.view.View;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final ViewPagerActivity activity;

    public SystemUiVisibilityListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int flags) {
        int i = ViewPagerActivity.defaultIndex;
        ViewPagerActivity activity = this.activity;
        activity.updateSystemBars();
        activity.onFullscreenToggled();
    }
}
