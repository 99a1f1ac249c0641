package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import android.view.View;

/**
 * Keeps the viewer in step with system bar visibility changes.
 */
public final class ViewPagerSystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final ViewPagerActivity activity;

    public ViewPagerSystemUiListener(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int i) {
        int i2 = ViewPagerActivity.DEFAULT_INDEX;
        ViewPagerActivity viewPagerActivity = this.activity;
        // The viewer takes over the bars' new state (fullscreen while the status bar is hidden);
        // onFullscreenToggled refreshes the system UI and the toolbar and bottom actions with it.
        boolean fullscreen = (i & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0;
        viewPagerActivity.onFullscreenToggled(fullscreen);
    }
}
