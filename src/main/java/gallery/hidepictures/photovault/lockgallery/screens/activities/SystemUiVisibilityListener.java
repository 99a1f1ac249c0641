/*
 * Listener that turns system UI visibility changes into fullscreen notifications for the
 * PhotoVideoActivity's current fragment.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.ui.fragments.BaseFragment;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final PhotoVideoActivity activity;

    public SystemUiVisibilityListener(PhotoVideoActivity photoVideoActivity) {
        this.activity = photoVideoActivity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int i) {
        int i2 = PhotoVideoActivity.DEFAULT_INDEX;
        // Bit 4 is View.SYSTEM_UI_FLAG_FULLSCREEN; for example, visibility 6 (4|2) gives true and
        // 2 gives false.
        boolean z = (i & 4) != 0;
        BaseFragment baseFragment = this.activity.currentFragment;
        // Skipped when no fragment is current.
        if (baseFragment != null) {
            baseFragment.onFullscreenChanged(z);
        }
    }
}
