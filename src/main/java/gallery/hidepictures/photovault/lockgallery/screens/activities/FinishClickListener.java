/*
 * Click listener whose integer code picks which screen it closes. Code 0 finishes a
 * DisplayPermissionGuideActivity. Any other code finishes a WallpaperSetActivity, and when that
 * activity's fromUri flag is set it first starts MainActivity.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;
import gallery.hidepictures.photovault.lockgallery.ui.activities.WallpaperSetActivity;
import gallery.hidepictures.photovault.lockgallery.ui.activities.DisplayPermissionGuideActivity;

import android.content.Intent;
import android.view.View;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final int actionType;

    public final SimpleActivity activity;

    /**
     * The code must match the activity's real type, because onClick casts according to it.
     */
    public FinishClickListener(SimpleActivity simpleActivity, int i) {
        this.actionType = i;
        this.activity = simpleActivity;
    }

    @Override
    public final void onClick(View view) {
        SimpleActivity simpleActivity = this.activity;
        switch (this.actionType) {
            case 0:
                int i = DisplayPermissionGuideActivity.DEFAULT_MODE;
                ((DisplayPermissionGuideActivity) simpleActivity).finish();
                return;
            default:
                // Throws ClassCastException if a nonzero code was paired with an activity that is
                // not a WallpaperSetActivity.
                WallpaperSetActivity wallpaperSetActivity = (WallpaperSetActivity) simpleActivity;
                if (wallpaperSetActivity.fromUri) {
                    // Started from the application context, before this activity finishes.
                    wallpaperSetActivity.startActivity(new Intent(wallpaperSetActivity.getApplicationContext(), MainActivity.class));
                }
                wallpaperSetActivity.finish();
                return;
        }
    }
}
