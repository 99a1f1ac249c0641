/*
 * Reruns BaseActivity.setupWindowInsets for the held activity on every system UI visibility
 * change, ignoring the visibility value passed in.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.activities;

import android.view.View;

public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final BaseStorageAccessActivity activity;

    public SystemUiListener(BaseStorageAccessActivity baseStorageAccessActivity) {
        this.activity = baseStorageAccessActivity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        BaseActivity.setupWindowInsets(this.activity);
    }
}
